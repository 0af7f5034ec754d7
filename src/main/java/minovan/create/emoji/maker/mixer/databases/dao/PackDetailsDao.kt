/*
 * Room access to the packdetails table, where each row is one sticker linked to a pack through its
 * pack column.
 */
package minovan.create.emoji.maker.mixer.databases.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable

@Dao
 interface PackDetailsDao{

    /**
     * Emits again whenever the table changes.
     */
    @Query(" select * from packdetails where pack= :name")
    fun getAll(name :String): LiveData<List<PackDetailsTable>>

    @Insert
    fun insert(model: PackDetailsTable)


    @Update
    fun update(model:PackDetailsTable)

    @Delete
    fun delete(model: PackDetailsTable)

    @Query("delete from packdetails")
    fun deleteAll()


    /**
     * Deletes by icon file path in every pack, not by pack name.
     */
    @Query("delete From packdetails where iconPath= :path ")
    fun deleteWithPack(path:String)


    /**
     * Removes all stickers of the named pack; the list adapter calls it when a pack is deleted.
     */
    @Query("delete From packdetails where pack= :name ")
    fun deletedata(name:String)


}
