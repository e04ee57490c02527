package com.LorraVo;

/** The refund and cancellation policy page, from the URL in R.string.refundAndCancellationPolicy. */
public class RefundAndCancellationPolicyActivity extends PolicyPageActivity {
    public RefundAndCancellationPolicyActivity() {
        super(R.string.txt_refund_and_cancellation_policy, R.string.refundAndCancellationPolicy);
    }
}
