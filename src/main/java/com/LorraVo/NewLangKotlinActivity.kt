/*
 * A language picker with four tappable rows (Marathi, Hindi, English, Kannada), each built from a
 * container, a circle, two labels and an icon. onCreate binds every view, reads the stored mobile
 * number through SharedPreferenceManager, then attaches one click handler per row. A handler
 * paints its row green and the other three gray, saves a language code, a numeric id and an
 * uppercase name under fixed keys, and switches the locale through the overridden updateLocale. It
 * then opens LoginActivity and finishes this screen. SharedPreferenceManager is always opened with
 * connectDB before reads or writes and closed with closeDB afterwards.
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
import com.LorraVo.ui.LoginActivity
import com.zeugmasolutions.localehelper.Locales

import java.util.Locale

/**
 * Locale switching is delegated to BaseActivity through updateLocale, which this class overrides
 * only to refresh the title.
 */
class NewLangKotlinActivity: BaseActivity() {

    /**
     * Each language has a pair of labels that are always recolored together: white when selected,
     * langgraycolor otherwise. All view fields are lateinit and assigned in onCreate, so touching
     * one before onCreate runs throws.
     */
    private lateinit var tvMarathi: TextView
    private lateinit var tvMarathiLang: TextView
    private lateinit var tvHindi: TextView
    private lateinit var tvHindiLang: TextView
    private lateinit var tvEnglish: TextView
    private lateinit var tvEnglishLang: TextView
    private lateinit var tvKannada: TextView
    private lateinit var tvKannadaLang:TextView
    /**
     * The ll containers are the click targets. They get ic_green_rectangle when selected and
     * icgrayrectangle otherwise.
     */
    private lateinit var llMarathi: LinearLayout
    private lateinit var llHindi: LinearLayout
    private lateinit var llEnglish: LinearLayout
    private lateinit var llKannada: LinearLayout
    private lateinit var context: Context
    /**
     * The rl circles switch between ic_green_circle for the selected row and icgraycircle for the
     * rest.
     */
    private lateinit var rlMarathi: RelativeLayout
    private lateinit var rlHindi: RelativeLayout
    private lateinit var rlEnglish: RelativeLayout
    private lateinit var rlKannada: RelativeLayout
    /**
     * Icons show icgreencircle on the selected row and ic_check on every other row.
     */
    private lateinit var ivMarathi: ImageView
    private lateinit var ivHindi: ImageView
    private lateinit var ivEnglish: ImageView
    private lateinit var ivKanada: ImageView
    private lateinit var btnSubmit: Button
    private lateinit var stringUserMobile: String
    /**
     * Holds the code of the last tapped row ("mr", "hi", "en" or "kn"). It is assigned just before
     * being saved under the key LANGUAGE, so reading it before any tap throws.
     */
    private lateinit var LANGUAGE: String

    /**
     * Created once in onCreate and shared by all four click handlers. Because onCreate closes it
     * after reading, each handler reopens it with connectDB before writing.
     */
    private lateinit var sharedPreferenceManager: SharedPreferenceManager
    companion object {
        private var myLocale: Locale? = null
    }

    /**
     * Binds views, loads the stored mobile number and registers the click handlers. Nothing is
     * saved or navigated until the user taps a row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the findViewById calls below, or those lookups will
        // not find the views.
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
        // The activity is kept as a Context so the listener lambdas and the ContextCompat lookups
        // can resolve drawables and colors.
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

        // The manager follows a connect, read, close sequence. The value stored under MOBILE_NO is
        // fetched once here.
        sharedPreferenceManager = SharedPreferenceManager(context)
        sharedPreferenceManager.connectDB()
        stringUserMobile = sharedPreferenceManager.getString("MOBILE_NO")
        sharedPreferenceManager.closeDB()

        // Every handler restyles all four rows, not just the previous selection. This leaves
        // exactly one row green, whatever the earlier state was.
        llMarathi.setOnClickListener {
            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivMarathi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.icgreencircle)))

            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvEnglish.setTextColor(ContextCompat.getColor(context,R.color.langgraycolor))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivEnglish.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llHindi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivHindi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llKannada.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivKanada.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            LANGUAGE = "mr"

            // The keys form a fixed scheme. LANGUAGE takes the short code, and LANGUAGE_ID takes
            // "1" for Marathi, "2" for Hindi, "3" for English and "4" for Kannada. The key "11"
            // takes an uppercase language name. All writes happen between connectDB and closeDB.
            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE)
            sharedPreferenceManager.setString("LANGUAGE_ID", "1")
            sharedPreferenceManager.setString("11","MARATHI")
            sharedPreferenceManager.closeDB()
            // Marathi and Kannada build a Locale from a bare language code. Hindi and English use
            // predefined constants from the localehelper library's Locales.
            updateLocale(Locale("mr"))
            // LoginActivity is started and then finish removes this screen from the back stack, so
            // pressing back does not return to the picker. The styling above is applied only
            // moments before the screen closes.
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            finish()

        }
        // The Hindi handler follows the same pattern: it highlights Hindi, grays Marathi, English
        // and Kannada, and saves code "hi" with id "2".
        llHindi.setOnClickListener {
            llHindi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivHindi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.icgreencircle)))

            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivMarathi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivEnglish.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llKannada.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivKanada.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))
            LANGUAGE = "hi"

            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE)
            sharedPreferenceManager.setString("LANGUAGE_ID", "2")
            sharedPreferenceManager.setString("11","HINDI")
            sharedPreferenceManager.closeDB()

            // The Hindi locale comes from the library constant, while the stored code is the plain
            // string "hi".
            updateLocale(Locales.Hindi)
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
        // The English handler grays the other three rows first and highlights English last. The
        // final state matches the other handlers because each row is set exactly once.
        llEnglish.setOnClickListener {
            llHindi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivHindi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivMarathi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llKannada.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivKanada.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivEnglish.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.icgreencircle)))

            LANGUAGE = "en"

            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE)
            // English is stored with id "3" and the name "ENGLISH" under key "11".
            sharedPreferenceManager.setString("LANGUAGE_ID", "3")
            sharedPreferenceManager.setString("11","ENGLISH")
            sharedPreferenceManager.closeDB()
            updateLocale(Locales.English)
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
        // The Kannada handler has the same structure. It stores the code "kn", the id "4" and the
        // name "KANADA", spelled exactly as written here.
        llKannada.setOnClickListener {
            llHindi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlHindi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivHindi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlMarathi.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvMarathiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivMarathi.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgrayrectangle)
            rlEnglish.background = ContextCompat.getDrawable(context, R.drawable.icgraycircle)
            tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            tvEnglishLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor))
            ivEnglish.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.ic_check)))

            llKannada.background = ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle)
            rlKannada.background = ContextCompat.getDrawable(context, R.drawable.ic_green_circle)
            tvKannada.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvKannadaLang.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivKanada.setImageDrawable((ContextCompat.getDrawable(context, R.drawable.icgreencircle)))
            LANGUAGE = "kn"

            sharedPreferenceManager.connectDB()
            sharedPreferenceManager.setString("LANGUAGE", LANGUAGE)
            sharedPreferenceManager.setString("LANGUAGE_ID", "4")
            sharedPreferenceManager.setString("11","KANADA")
            sharedPreferenceManager.closeDB()

            // Kannada builds its Locale from the bare code "kn", in the same way as Marathi.
            updateLocale(Locale("kn"))
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Calls the base implementation first so BaseActivity can apply the locale. Only then is the
     * title set from a string resource, so the title is looked up after the base class has applied
     * the new locale.
     */
    override fun updateLocale(locale: Locale) {
        super.updateLocale(locale)
        // update the title
        setTitle(R.string.txxtselect_app_language)
    }

}
