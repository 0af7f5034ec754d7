/*
 * Shows a list of downloadable sticker packs described by a Remote Config JSON value. onCreate
 * asks for storage or media read permissions, then fetches and activates Remote Config and parses
 * its "items" array. Each pack is marked "Open" or "Download" by comparing its Folder_Name with
 * the subfolders of Downloads/StickerPacks, and the list is then bound to a StickerPackAdapter
 * with a banner below it. A failed fetch or bad JSON hides the progress view and shows the
 * empty-state views. The companion fields packName and checked let another screen ask onResume to
 * refresh one pack's row.
 */
package minovan.create.emoji.maker.mixer.activities

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import minovan.create.emoji.maker.mixer.Permission.PermissionHandler
import minovan.create.emoji.maker.mixer.Permission.Permissions
import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.adapter.StickerPackAdapter
import minovan.create.maker.mixer.databinding.ActivityEmojiPacksScreen1Binding

class EmojiPacksScreen1 : AppCompatActivity() {
    lateinit var binding: ActivityEmojiPacksScreen1Binding
    /**
     * Requested on API 33 (TIRAMISU) and above.
     */
    var mediaPermissions : Array<String> = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
        )
    /**
     * Requested below API 33.
     */
    var storagePermissions : Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    lateinit var frameLayout: FrameLayout
    var adapter: StickerPackAdapter? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Filled in the fetch success listener and handed to StickerPackAdapter as is, so an index
     * here is the index onResume passes to updateData.
     */
    var list: ArrayList<StickerPack1> = ArrayList<StickerPack1>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmojiPacksScreen1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        frameLayout = findViewById(R.id.framelayout)
        binding.back.setOnClickListener {
            finish()
        }

        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU){
            Permissions.check(
                this,
                storagePermissions,
                null,
                null,
                object : PermissionHandler() {
                    // Nothing waits on this callback, so the Remote Config fetch below starts
                    // straight away whatever the permission result.
                    override fun onGranted() {

                    }
                },
            )
        }else{
            Permissions.check(
                this,
                mediaPermissions,
                null,
                null,
                object : PermissionHandler() {
                    override fun onGranted() {

                    }
                },
            )
        }

        FirebaseApp.initializeApp(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A 1-second minimum interval makes almost every launch go to the server rather than reuse
        // cached values, and the 8-second timeout limits how long the progress view can stay up
        // before the failure listener runs.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)
            .setFetchTimeoutInSeconds(8)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        val fetchTask = remoteConfig.fetchAndActivate()
        fetchTask.addOnSuccessListener {
            try {
                val serversJsonString = remoteConfig.getString("New_Server_Emojis")
                val jsonObject = JSONObject(serversJsonString)
                val jsonArray = jsonObject.getJSONArray("items")
                // Downloads/StickerPacks holds one subfolder per downloaded pack, and it is
                // created up front so that getFolderNames can list it even on the first run.
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val myDirectory = File(path, "StickerPacks")
                if (!myDirectory.exists()) {
                    myDirectory.mkdirs()
                }
                val existing = getFolderNames(myDirectory)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // getString throws JSONException when a key is missing. One bad item sends
                    // control to the catch branch, which shows the empty state even if earlier
                    // packs were already added to list.
                    val title = jsonObject.getString("Title")
                    val folderName = jsonObject.getString("Folder_Name")
                    val totalStickers = jsonObject.getString("Total_Stickers")
                    val packUrl = jsonObject.getString("Pack_Url")
                    val thumbnailUrl = jsonObject.getString("Thumbnail_Url")
                    // Packs whose folder already exists locally are opened instead of downloaded
                    var buttonText = "Download"
                    // The match is exact and case-sensitive. For example, a folder "Cats" turns
                    // Folder_Name "Cats" into "Open", but Folder_Name "cats" stays "Download".
                    for(e in existing){
                        if(e == folderName){
                            buttonText = "Open"
                        }
                    }
                    list.add(StickerPack1(title, folderName, totalStickers, packUrl, thumbnailUrl, buttonText))
                }
                // An "items" array that is present but empty leads to the else branch and the
                // empty-state views.
                if(list.size > 0) {
                    binding.pr.visibility = View.GONE
                    binding.noPack.visibility = View.GONE
                    binding.noTxt.visibility = View.GONE
                    val recyclerView = findViewById<RecyclerView>(R.id.rcy)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    adapter = StickerPackAdapter(list, this)
                    recyclerView.adapter = adapter
                    frameLayout.visibility = View.VISIBLE
                    // The banner is requested only when packs exist. In the else branch its frame
                    // is hidden.
                    GoogleAds(
                        this,
                        frameLayout,
                        Firstscreen.mypackbanner,
                        getString(R.string.mypack_banner)
                    )
                }else{
                    binding.pr.visibility = View.GONE
                    binding.noPack.visibility = View.VISIBLE
                    binding.noTxt.visibility = View.VISIBLE
                    frameLayout.visibility = View.GONE
                }
            } catch (e: JSONException) {
                binding.pr.visibility = View.GONE
                binding.noPack.visibility = View.VISIBLE
                binding.noTxt.visibility = View.VISIBLE
                Log.d("jsonException", "initRemoteConfig: ${e.message}")
            }
        }.addOnFailureListener {
            // Runs on network errors, on timeouts and on throttled fetches alike, and it leaves
            // the list empty.
            binding.pr.visibility = View.GONE
            binding.noPack.visibility = View.VISIBLE
            binding.noTxt.visibility = View.VISIBLE
            Log.d("jsonException", "FailedRemoteConfig: ${it.message}")
        }
    }
    /**
     * Collects only immediate subdirectories and skips plain files. It returns an empty list when
     * the directory is missing or listFiles returns null, so every pack then shows "Download".
     */
    fun getFolderNames(directory: File): List<String> {
        val folderNames = mutableListOf<String>()
        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    folderNames.add(file.name)
                }
            }
        }
        return folderNames
    }
    /**
     * Copies every top-level key and value of the asset JSON into a map and sets it as the Remote
     * Config defaults. Any error is only logged. The remoteConfig property must be assigned before
     * this runs, because reading an unassigned lateinit property throws.
     */
    private fun setRemoteConfigDefaultsFromJson() {
        try {
            val inputStream = assets.open("remote_config_est.json")
            val jsonString = inputStream.bufferedReader().use { it.readText() }

            val jsonObject = JSONObject(jsonString)
            val defaultsMap = mutableMapOf<String, Any>()

            jsonObject.keys().forEach { key ->
                defaultsMap[key] = jsonObject.get(key)
            }

            remoteConfig.setDefaultsAsync(defaultsMap)
        } catch (e: Exception) {
            Log.e("RemoteConfig", "Error reading JSON file", e)
        }
    }

    private fun fetchRemoteConfigValues() {
        // Passing the activity scopes the listener to its lifecycle, so the callback is dropped
        // once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val packsJsonString = remoteConfig.getString("New_Server_Emojis")
                parsePacksJson(packsJsonString)
            } else {
                Log.w("RemoteConfig", "Fetch failed")
            }
        }
    }
    /**
     * Besides the five keys that onCreate reads, each item must also carry top, bottom,
     * animPosition, animType and the three colour keys. The first missing key throws, ends the
     * loop and is logged.
     */
    private fun parsePacksJson(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)
            val itemsArray = jsonObject.getJSONArray("items")

            for (i in 0 until itemsArray.length()) {
                val pack = itemsArray.getJSONObject(i)
                val title = pack.getString("Title")
                val folderName = pack.getString("Folder_Name")
                val totalStickers = pack.getString("Total_Stickers")
                val packUrl = pack.getString("Pack_Url")
                val thumbnailUrl = pack.getString("Thumbnail_Url")
                val top = pack.getString("top")
                val bottom = pack.getString("bottom")
                val animPosition = pack.getString("animPosition")
                val animType = pack.getString("animType")
                val percentageColor = pack.getString("percentageColor")
                val timeColor = pack.getString("timeColor")
                val dateColor = pack.getString("dateColor")


                Log.d("RemoteConfig", "Wallpaper Title: $title, Category: $folderName, URL: $totalStickers")
            }
        } catch (e: Exception) {
            Log.e("RemoteConfig", "Error parsing JSON", e)
        }
    }


    /**
     * Remote Config returns an empty string or 0 for keys that have neither a fetched value nor a
     * default.
     */
    private fun applyRemoteConfigValues() {
        val welcomeMessage = remoteConfig.getString("welcome_message")
        val maxItems = remoteConfig.getLong("max_items")
        Log.d("RemoteConfig", "Fetched Welcome Message: $welcomeMessage")
        Log.d("RemoteConfig", "Max Items: $maxItems")
    }
    /**
     * Shared by every instance of this activity.
     */
    companion object{
        var packName: String = ""
        var checked: Boolean = false
    }
    override fun onResume() {
        super.onResume()
        // checked is cleared before the scan, so each time it is set at most one row is refreshed.
        // For example, with folders "A", "B" and "C" and packName "B", updateData(1) is called and
        // the scan returns. With no match, nothing changes.
        if (checked) {
            checked = false
            if (list.size > 0) {
                var i = 0
                for (p in list) {
                    if (p.folderName == packName) {
                        adapter?.updateData(i)
                        return
                    }
                    i++
                }
            }
        }
    }
}
