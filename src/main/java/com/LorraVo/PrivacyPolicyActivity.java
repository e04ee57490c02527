package com.LorraVo;

/** The privacy policy page, from the URL in R.string.privacyPolicy. */
public class PrivacyPolicyActivity extends PolicyPageActivity {
    public PrivacyPolicyActivity() {
        super(R.string.txt_privacy_policy, R.string.privacyPolicy);
    }
}
