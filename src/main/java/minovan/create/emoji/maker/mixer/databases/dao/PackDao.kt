/*
 * Room access to the pack table: an observable list, insert, update, delete, counts, and a helper
 * that lowers a pack's sticker count or drops the pack at one.
 */
package minovan.create.emoji.maker.mixer.databases.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import minovan.create.emoji.maker.mixer.databases.entity.PackTable

@Dao
interface PackDao{

    /**
     * Newest ids come first; the LiveData emits again whenever the table changes.
     */
    @Query(" select * from pack  order by id desc")
    fun getAll(): LiveData<List<PackTable>>

    @Insert
    fun insert(model:PackTable)


    @Update
    fun update(model :PackTable)

    @Delete
    fun delete(model:PackTable)


    /**
     * Matches by exact name.
     */
    @Query("select * from pack where name= :name")
    fun getSingle(name:String): PackTable


    @Query("delete from pack")
    fun deleteAll()


    /**
     * Returns 0 when no pack exists.
     */
    @Query("select count (*) from pack")
    fun  checkAnyPack() :Int


    @Query("select count (*) from pack where name= :name")
    fun  checkPack(name :String) :Int

    /**
     * For example, a pack with totalIcons 5 is updated to 4, while a pack with totalIcons 1 is
     * deleted outright.
     */
    fun deleteWithPack(name :String){
        var model= getSingle(name)
        if( model.totalIcons  == 1){
            delete(model)
        }
        else{
            model.totalIcons=  model.totalIcons - 1
            update(model)
        }
    }

}
