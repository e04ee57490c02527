package com.eltabex;

public final class R {
    private R() {}

    public static final class id_2 {
        public static final int view_tag = 2131297847;

        private id_2() {}
    }

    public static final class plurals {
        public static final int quantity_strings = 2131755009;

        private plurals() {}
    }

    public static final class raw {
        public static final int test_json = 2131820548;

        private raw() {}
    }

    public static final class string {
        public static final int init_success_with_en = 2131886238;
        public static final int init_success_with_translations = 2131886239;
        public static final int json_error = 2131886243;
        public static final int subscription_not_active_msg = 2131886409;

        private string() {}
    }
}
