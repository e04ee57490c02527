package com.LorraVo;

/** The shipping and delivery policy page, from the URL in R.string.shippingAndDeliveryPolicy. */
public class ShippingAndDeliveryPolicyActivity extends PolicyPageActivity {
    public ShippingAndDeliveryPolicyActivity() {
        super(R.string.txt_shipping_and_delivery_policy, R.string.shippingAndDeliveryPolicy);
    }
}
