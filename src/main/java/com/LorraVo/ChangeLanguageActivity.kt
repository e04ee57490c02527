/*
 * Lets the user pick one of four app languages (Marathi, Hindi, English, Kannada) from tappable
 * rows and applies the choice at once. Each row's click handler first restyles all four rows, so
 * the tapped one looks selected and the other three look unselected. It then writes a language
 * code, a numeric id and an uppercase name to SharedPreferenceManager. Finally it switches the
 * locale through the inherited updateLocale, starts SplashActivity and finishes this screen. The
 * preference store is opened with connectDB and closed with closeDB around every read or write
 * batch.
 */
package com.LorraVo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.LorraVo.helper.BaseActivity
import com.LorraVo.helper.SharedPreferenceManager
import com.zeugmasolutions.localehelper.Locales

import java.util.Locale

/**
 * Extends BaseActivity, so updateLocale comes from the shared base and is overridden at the bottom
 * of this class.
 */
class ChangeLanguageActivity : BaseActivity() {
    /**
     * Holds the code of the last tapped language and stays null until a row is clicked. Each
     * handler assigns it just before saving it, so the non-null assertion on the next write always
     * finds a value.
     */
    private var LANGUAGE: String? = null
    /**
     * Each language has a set of views: two text views, a LinearLayout row that takes the click, a
     * RelativeLayout behind its icon and an ImageView marker. All four sets are restyled together
     * on every click.
     */
    private lateinit var tvMarathi: TextView
    private lateinit var tvMarathiLang: TextView
    private lateinit var tvHindi: TextView
    private lateinit var tvHindiLang: TextView
    private lateinit var tvEnglish: TextView
    private lateinit var tvEnglishLang: TextView
    private lateinit var tvKannada: TextView
    private lateinit var tvKannadaLang: TextView
    private lateinit var llMarathi: LinearLayout
    private lateinit var llHindi: LinearLayout
    private lateinit var llKannada: LinearLayout
    private lateinit var llEnglish: LinearLayout
    /**
     * Assigned to this activity in onCreate, then used for drawable, color and Intent lookups in
     * every handler.
     */
    private lateinit var context: Context
    private lateinit var rlMarathi: RelativeLayout
    private lateinit var rlHindi: RelativeLayout
    private lateinit var rlEnglish: RelativeLayout
    private lateinit var rlKannada: RelativeLayout
    private lateinit var ivMarathi: ImageView
    private lateinit var ivHindi: ImageView
    private lateinit var ivEnglish: ImageView
    private lateinit var ivKanada: ImageView
    private lateinit var btnSubmit: Button
    /**
     * Created once in onCreate and reused by every click handler, which reopens it with connectDB
     * before writing.
     */
    private lateinit var sharedPreferenceManager: SharedPreferenceManager
    /**
     * Filled from the stored "MOBILE_NO" entry when the screen is created.
     */
    private lateinit var stringUserMobile: String


    /**
     * Binds every view, reads the stored mobile number, then attaches one click listener per
     * language row. All work after a choice happens inside those listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, since they look up ids
        // inside it.
        setContentView(R.layout.activity_new_lang_kotlin)
        tvMarathi = findViewById(R.id.tvMarathi)
        tvMarathiLang = findViewById(R.id.tvMarathilang)
        tvHindi = findViewById(R.id.tvHindi)
        tvHindiLang = findViewById(R.id.tvHindilang)
        tvEnglish = findViewById(R.id.tvEnglish)
        tvEnglishLang = findViewById(R.id.tvEnglishlang)
        tvKannada = findViewById(R.id.tvKanada)
        tvKannadaLang = findViewById(R.id.tvKanadalang)
        llMarathi = findViewById(R.id.llMarathi)
        llHindi = findViewById(R.id.llHindi)
        llEnglish = findViewById(R.id.llEnglish)
        llKannada = findViewById(R.id.llKannanda)
        // Must be assigned before SharedPreferenceManager is built from it and before any listener
        // runs.
        context = this
        rlMarathi = findViewById(R.id.rlMarathi)
        rlHindi = findViewById(R.id.rlHindi)
        rlEnglish = findViewById(R.id.rlEnglish)
        rlKannada = findViewById(R.id.rlKannada)
        ivMarathi = findViewById(R.id.ivMarathi)
        ivHindi = findViewById(R.id.ivHindi)
        ivEnglish = findViewById(R.id.ivEnglish)
        ivKanada = findViewById(R.id.ivKanada)
        btnSubmit = findViewById(R.id.btnSubmit)

        // The connection is opened only for this single read and closed right away; each click
        // handler reopens it for its own writes.
        sharedPreferenceManager = SharedPreferenceManager(context)
        sharedPreferenceManager.connectDB()
        stringUserMobile = sharedPreferenceManager.getString("MOBILE_NO")
        sharedPreferenceManager.closeDB()

        // Marathi row: highlights Marathi, grays out English, Hindi and Kannada, stores code "mr"
        // with id "1", then restarts. Every handler repaints all four rows, not only the previous
        // selection, so two rows never end up styled as selected whatever was chosen before.
        llMarathi.setOnClickListener {
            // Selected style is green rectangle and circle backgrounds, white text and the
            // icgreencircle marker. Unselected rows get gray backgrounds, langgraycolor text and
            // the ic_check marker.
            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivMarathi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icgreencircle))
            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivHindi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llHindi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivEnglish.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llKannada.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivKanada.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))


            // Set before the writes so the value saved under "LANGUAGE" matches the locale applied
            // below. Marathi is applied from a Locale built from this code string.
            LANGUAGE = "mr"
            // All three entries are written between one connectDB and closeDB pair, and the store
            // is closed before the locale switch and restart.
            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE!!) // Save the language choice
            sharedPreferenceManager.setString("LANGUAGE_ID", "1") // Save the language choice
            // Stores the uppercase language name under key "11", next to the code and the id.
            sharedPreferenceManager.setString("11", "MARATHI") // Save the language choice
            sharedPreferenceManager.closeDB()
            // Goes through the override below, which runs the base implementation and then sets
            // the title again.
            updateLocale(Locale("mr"))

            // Restart from the splash screen so the new locale is applied
            startActivity(Intent(context, SplashActivity::class.java))
            // Finishing removes this screen from the back stack, so pressing back after the
            // restart does not return to the language list.
            finish()
        }

        // Hindi row: same sequence as Marathi, saving code "hi", id "2" and name "HINDI".
        llHindi.setOnClickListener {
            llHindi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivHindi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icgreencircle))
            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivMarathi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivEnglish.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llKannada.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivKanada.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))


            // The write order matches the other rows: code, then id, then name, then close.
            LANGUAGE = "hi"
            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE!!) // Save the language choice
            sharedPreferenceManager.setString("LANGUAGE_ID", "2") // Save the language choice
            sharedPreferenceManager.setString("11", "HINDI") // Save the language choice
            sharedPreferenceManager.closeDB()
            // Uses the library's Locales constant, while the Marathi and Kannada rows build a
            // Locale from their code string.
            updateLocale(Locales.Hindi)

            startActivity(Intent(context, SplashActivity::class.java))
            finish()
        }

        // English row: grays the other three rows first and highlights English last. It then saves
        // "en", id "3" and "ENGLISH", switches to Locales.English and restarts.
        llEnglish.setOnClickListener {

            llHindi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivHindi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivMarathi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llKannada.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivKanada.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivEnglish.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icgreencircle))

            // Same save-then-switch order as the other rows; the locale is applied only after
            // closeDB.
            LANGUAGE = "en"
            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE!!) // Save the language choice
            sharedPreferenceManager.setString("LANGUAGE_ID", "3") // Save the language choice
            sharedPreferenceManager.setString("11", "ENGLISH") // Save the language choice
            sharedPreferenceManager.closeDB()
            updateLocale(Locales.English)

            startActivity(Intent(context, SplashActivity::class.java))
            finish()
        }

        // Kannada row: same pattern with code "kn" and id "4". The name is stored exactly as
        // "KANADA", so anything reading key "11" must match that spelling.
        llKannada.setOnClickListener {

            llHindi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivHindi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivMarathi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivEnglish.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check))
            llKannada.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivKanada.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icgreencircle))

            // Assigned right before the writes, as in the other handlers, so the stored code and
            // the Locale built below both come from "kn".
            LANGUAGE = "kn"
            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE!!) // Save the language choice
            sharedPreferenceManager.setString("LANGUAGE_ID", "4") // Save the language choice
            sharedPreferenceManager.setString("11", "KANADA") // Save the language choice
            sharedPreferenceManager.closeDB()
            // Built from the code string like Marathi, followed straight away by the same splash
            // restart used by every row.
            updateLocale(Locale("kn"))
            startActivity(Intent(context, SplashActivity::class.java))
            finish()
        }
    }



    /**
     * Runs the base locale update first, then sets the activity title from
     * txxtselect_app_language. The title is therefore set again after each locale change made by
     * the click handlers.
     */
    override fun updateLocale(locale: Locale) {
        super.updateLocale(locale)
        setTitle(R.string.txxtselect_app_language)
    }

    companion object {
        private var myLocale: Locale? = null
    }
}
