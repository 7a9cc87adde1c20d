/*
 * Keeps a table of supported languages keyed by code, and turns the user's saved choice into a
 * Locale, a configured Context and a short language code. The constructor fills the table and
 * marks the saved entry selected. ResourceHelper must be usable before first access, because the
 * "*" label comes from a string resource. A saved code of "*" means follow the system: getLocale
 * then returns the system locale and applyLocale returns the context unchanged. getLocale,
 * applyLocale and getLanguageCode read the saved code again on every call, so a new choice takes
 * effect without rebuilding the table.
 */
package app.language;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.ui.util.ResourceHelper;

import com.android.model.LanguageModel;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import repost.share.instagram.videodownloader.photodownloader.R;

public class LanguageManager {
    /**
     * Shared, thread-safe map from code to model; getModel returns null for any code not put by
     * loadLanguages.
     */
    public final ConcurrentHashMap<String, LanguageModel> languages
            = new ConcurrentHashMap<String, LanguageModel>();

	/**
	 * The nested holder builds the single instance when INSTANCE is first read, relying on JVM
	 * class initialization for thread safety.
	 */
	public static class LanguageManagerHolder {
		public final static LanguageManager INSTANCE = new LanguageManager();
	}
	public LanguageManager() {
		// 读取语言列表
		loadLanguages();
    }

	/**
	 * 读取保存的语言Id
	 *
	 * @return 默认当前系统语言码
	 */
	public String getSavedLanguageCode() {
		// Falls back to "*" (follow system) when no choice has been saved.
		String defaultCode = "*";
		defaultCode = PrefsStore.Holder.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", defaultCode);
		return defaultCode;
	}

    /**
     * 获取保存的语言
     *
     * @return 默认当前系统语言
     */
    public Locale getLocale() {
        final String code = getSavedLanguageCode();
        final LanguageModel model = getModel(code);

        // 系统语言
        Locale locale = ResourceHelper.InstanceHolder.INSTANCE
                .context.getResources().getConfiguration().locale;

        String language, country;
        // An unknown saved code, "*", or a model with a blank language keeps the system locale; a
        // blank country gives a language-only Locale.
        if (model != null && !model.getCode().equals("*")) {
            language = model.getLanguage();
            country = model.getCountry();
            if (!AppHelper.isBlank(language)) {
                if (!AppHelper.isBlank(country)) {
                    locale = new Locale(language, country);
                } else {
                    locale = new Locale(language);
                }
            }
        }
        return locale;
    }

    /**
     * The context with the saved language applied; '*' (follow system) leaves it as it is.
     */
    public Context applyLocale(Context base) {
        if ("*".equals(getSavedLanguageCode())) {
            return base;
        }
        // Copies the current configuration so the base context's own configuration is left
        // untouched.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale());
        return base.createConfigurationContext(config);
    }

    public String getLanguageCode() {
        Locale l = getLocale();
        // local language code
        String language = l.getLanguage();
        // Chinese is split by region: country CN or SG gives "cn", and any other country,
        // including none, gives "tw"; for example zh_HK yields "tw".
        if ("zh".equals(language)) {
            String country = l.getCountry().toLowerCase();
            language = "cn";
            if (!"cn".equals(country) && !"sg".equals(country))
                language = "tw";
        } else {
            // Other languages must be table keys; a locale language with no entry, such as sv,
            // falls back to "en".
            LanguageModel model = getModel(language);
            if (model == null)
                language = "en";
            else
                language = model.getLanguage();
        }
        return language;
    }

    public LanguageModel getModel(String code) {
        return languages.get(code);
    }

    public void loadLanguages() {
        // IDs run from 1 to 27 in listing order, and LanguageComparator sorts by them; put
        // replaces existing entries, so calling this again swaps in fresh models.
        languages.put("*", new LanguageModel(1, "*", "*", ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.follow_system), true));// 跟随系统
        languages.put("en", new LanguageModel(2, "en", "en", "English"));
        languages.put("da", new LanguageModel(3, "da", "da", "Dansk"));
        languages.put("de", new LanguageModel(4, "de", "de", "Deutsch"));
        languages.put("es", new LanguageModel(5, "es", "es", "Espanol"));
        languages.put("fr", new LanguageModel(6, "fr", "fr", "Français"));
        languages.put("hu", new LanguageModel(7, "hu", "hu", "Magyar"));
        languages.put("it", new LanguageModel(8, "it", "it", "Italiano"));
        languages.put("in", new LanguageModel(9, "in", "in", "Bahasa Indonesia"));
        languages.put("ms", new LanguageModel(10, "ms", "ms", "Bahasa Melayu"));
        languages.put("nl", new LanguageModel(11, "nl", "nl", "Nederlands"));
        languages.put("pl", new LanguageModel(12, "pl", "pl", "Polski"));
        languages.put("pt", new LanguageModel(13, "pt", "pt", "Português"));
        languages.put("fil", new LanguageModel(14, "fil", "fil", "Pilipino"));
        languages.put("sk", new LanguageModel(15, "sk", "sk", "Slovenčina"));
        languages.put("tr", new LanguageModel(16, "tr", "tr", "Türkçe"));
        languages.put("ru", new LanguageModel(17, "ru", "ru", "Русский"));
        languages.put("uk", new LanguageModel(18, "uk", "uk", "Українська"));
        languages.put("vi", new LanguageModel(19, "vi", "vi", "Tiếng Việt"));
        languages.put("th", new LanguageModel(20, "th", "th", "ไทย"));
        languages.put("hi", new LanguageModel(21, "hi", "hi", "हिन्दी"));
        languages.put("ar", new LanguageModel(22, "ar", "ar", "العربية"));
        languages.put("fa", new LanguageModel(23, "fa", "fa", "فارسی"));
        languages.put("ja", new LanguageModel(24, "ja", "ja", "日本語"));
        languages.put("ko", new LanguageModel(25, "ko", "ko", "한국어"));
        languages.put("zh_cn", new LanguageModel(26, "zh_cn", "zh", "CN", "简体中文"));
        languages.put("zh_tw", new LanguageModel(27, "zh_tw", "zh", "TW", "繁體中文"));

        // Selects the saved model and clears "*" unless the saved code is "*"; saved "de" marks de
        // selected and "*" not. An unknown code only clears "*". Exceptions are printed and
        // swallowed, and the table stays filled.
        try {
            String code = getSavedLanguageCode();
            if (!AppHelper.isBlank(code)) {
                // 将原保存的语言取出
                LanguageModel model = getModel(code);
                if (model != null) {
                    model.setSelected(true);
                }

                // 将系统语言置空
                model = languages.get("*");
                if (model != null && !code.equals(model.getCode()))
                    model.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
