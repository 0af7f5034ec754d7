package minovan.create.emoji.maker.mixer.activities

import android.content.Context
import minovan.create.emoji.maker.mixer.holders.insertPreference

/** Onboarding flag in the "work" preferences: true once welcome has been finished. */
class Session(private val context: Context) {
    fun isFirstTimeLaunch() =
        context.getSharedPreferences("work", Context.MODE_PRIVATE).getBoolean(KEY, false)

    fun setFirstTimeLaunch(value: Boolean) = context.insertPreference("bool", KEY, value.toString())

    companion object {
        const val KEY = "IsFirstTimeLaunch"
    }
}
