package com.LorraVo;

/** The terms and conditions page, from the URL in R.string.termsConditon. */
public class TermsConditonActivity extends PolicyPageActivity {
    public TermsConditonActivity() {
        super(R.string.txt_terms_conditon, R.string.termsConditon);
    }
}
