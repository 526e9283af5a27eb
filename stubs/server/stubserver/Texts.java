// Stand-in for the app's backend (which cannot be had): the fixed lists and pages the stand-in
// server serves, in English and Arabic (picked by Accept-Language).
package stubserver;

/** Each entry holds the English text first and the Arabic text second. */
final class Texts {
    private Texts() {
    }

    /** Job titles; the id is the index + 1 (sent back as title_id). */
    static final String[][] TITLES = {
            {"Engineer", "مهندس"},
            {"Doctor", "طبيب"},
            {"Teacher", "معلم"},
            {"Accountant", "محاسب"},
            {"Lawyer", "محامٍ"},
            {"Sales", "مبيعات"},
            {"Student", "طالب"},
            {"Business owner", "صاحب عمل"},
    };

    /** Tags a user can put on a number; the id is the index + 1 (sent back as tag_id). */
    static final String[][] TAGS = {
            {"Family", "عائلة"},
            {"Work", "عمل"},
            {"Friend", "صديق"},
            {"Delivery", "توصيل"},
            {"Bank", "بنك"},
            {"Telemarketing", "تسويق هاتفي"},
            {"Scam", "احتيال"},
    };

    /** FAQ entries: question en, question ar, answer en, answer ar. */
    static final String[][] FAQ = {
            {"How does the app find a caller's name?", "كيف يجد التطبيق اسم المتصل؟",
                    "Names come from registered profiles and from the contacts users share.",
                    "تأتي الأسماء من الملفات الشخصية المسجلة ومن جهات الاتصال التي يشاركها المستخدمون."},
            {"How do I report a spam number?", "كيف أبلغ عن رقم مزعج؟",
                    "Open the number's result and tap \"Report spam\".",
                    "افتح نتيجة الرقم واضغط \"إبلاغ عن إزعاج\"."},
            {"Who can see that I viewed their profile?", "من يرى أنني زرت ملفه الشخصي؟",
                    "The owner of a registered profile gets a notification for each visit.",
                    "يتلقى صاحب الملف المسجل إشعارًا عن كل زيارة."},
            {"How do I change my name or picture?", "كيف أغير اسمي أو صورتي؟",
                    "Open your profile from the menu and edit it.",
                    "افتح ملفك الشخصي من القائمة وعدّله."},
    };

    /** Terms of service sections: title en, title ar, details en, details ar. */
    static final String[][] TERMS = {
            {"Use of the service", "استخدام الخدمة",
                    "You may use the service to identify callers and to manage your own profile.",
                    "يمكنك استخدام الخدمة لمعرفة المتصلين وإدارة ملفك الشخصي."},
            {"Your account", "حسابك",
                    "Your account is tied to your phone number. Keep your device secure.",
                    "حسابك مرتبط برقم هاتفك. حافظ على أمان جهازك."},
            {"Acceptable behaviour", "السلوك المقبول",
                    "Do not report numbers as spam falsely or add misleading tags.",
                    "لا تبلغ عن أرقام كإزعاج دون وجه حق ولا تضف وسومًا مضللة."},
    };

    /** Privacy policy sections: title en, title ar, details en, details ar. */
    static final String[][] PRIVACY = {
            {"What we collect", "ما نجمعه",
                    "Your number, the profile details you enter and, if you allow it, your location and contacts.",
                    "رقمك وبيانات ملفك التي تدخلها، وموقعك وجهات اتصالك إذا سمحت بذلك."},
            {"How we use it", "كيف نستخدمها",
                    "To show names for numbers, find nearby users and tell you who viewed your profile.",
                    "لعرض الأسماء للأرقام وإيجاد المستخدمين القريبين وإخبارك بمن زار ملفك."},
            {"Your choices", "خياراتك",
                    "You can edit your profile at any time and stop sharing your location or contacts.",
                    "يمكنك تعديل ملفك في أي وقت وإيقاف مشاركة موقعك أو جهات اتصالك."},
    };

    /** The English or the Arabic text of a pair. */
    static String pick(String lang, String en, String ar) {
        return "ar".equals(lang) ? ar : en;
    }
}
