/*
 * Robolectric tests for the shop: browsing categories and products, the cart, checkout, placing
 * orders, order history and rating, and wallet history, each run against a StubServer. Each test
 * signs a user in, then seeds or inspects the server's JSON store directly through server.store().
 * The UI is driven by clicks on real views. Because the screens load data asynchronously, the
 * tests poll with waitFor or drain with settle before asserting. Intents the app starts are taken
 * with nextStarted and opened as the next activity. Static helpers post straight to server
 * endpoints to set up wallet credits, cart rows and orders without going through the screens.
 */
package com.LorraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.ui.Ecommerce.ApplyPromoCodeActivity;
import com.LorraVo.ui.Ecommerce.CartActivity;
import com.LorraVo.ui.Ecommerce.CheckoutActivity;
import com.LorraVo.ui.Ecommerce.DeliveryaddressActivity;
import com.LorraVo.ui.Ecommerce.MyOrderDetailsActivity;
import com.LorraVo.ui.Ecommerce.MyPlacedOrdersActivity;
import com.LorraVo.ui.Ecommerce.SubCatagoryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

import java.util.List;

/** The shop, the cart, checkout, order history and rating, wallet history. */
public class ShopJobsTest extends ServerTestBase {

    /** The shop tab shows its lists; a category leads to its products and a product to its sizes. */
    @Test
    public void browseShop() throws Exception {
        // The returned user JSON is not needed here; the sign-in only has to establish a session
        // so the shop requests are made for a user.
        signIn("Shop Browser", "9100000001");
        // A product with no size yet is listed without a price.
        server.store().add("products", new JSONObject(server.store().one("products", "PRODUCT_ID", "1").toString())
                .put("PRODUCT_ID", "99").put("PRODUCT_NAME", "Neem cake").put("SCAT_ID", "99"));
        // The extra product added just above raises the shop's product list to the count checked
        // below.
        MainActivity main = open(MainActivity.class);
        // Switching to the shop tab builds its fragment asynchronously, so rvCat can still be
        // missing right after the click; the waitFor polls until it exists.
        main.findViewById(R.id.nav_Bazar).performClick();
        waitFor(() -> main.findViewById(R.id.rvCat) != null);
        RecyclerView cats = main.findViewById(R.id.rvCat);
        RecyclerView products = main.findViewById(R.id.rvProduct);
        androidx.viewpager.widget.ViewPager banners = main.findViewById(R.id.vpToolbarCustom);
        // count returns -1 while a list has no adapter, so this condition stays false until every
        // list and the banner pager are bound with their full seeded counts.
        waitFor(() -> count(cats) == 4 && count(products) == 9 && count(main.findViewById(R.id.rvCrops)) == 6
                && count(main.findViewById(R.id.rvBrand)) == 3 && banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        assertTrue(text(main).contains("Fertilisers") && text(main).contains("Neem cake"));

        // A category tap starts the subcategory screen; FROM set to PCAT is what tells that screen
        // it came from a parent category.
        row(cats, 0).performClick();
        Intent sub = nextStarted();
        assertEquals("PCAT", sub.getStringExtra("FROM"));
        SubCatagoryActivity subCat = open(SubCatagoryActivity.class, sub);
        RecyclerView strip = subCat.findViewById(R.id.rvProducts);
        RecyclerView grid = subCat.findViewById(R.id.recyclerview);
        // The strip holds the category's subcategories, and the grid holds the products of the
        // selected one.
        waitFor(() -> count(strip) == 2 && count(grid) > 0);
        assertTrue(text(subCat).contains("NPK 19:19:19"));
        // Picking the second subcategory reloads the grid, so the wait succeeds only once the
        // first subcategory's product has left the screen.
        row(strip, 1).performClick();
        waitFor(() -> !text(subCat).contains("NPK 19:19:19") && text(subCat).contains("Vermicompost"));

        row(grid, 0).performClick();
        Intent detail = nextStarted();
        // A grid tap must open the product page directly, not another list.
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        ProductDetailActivity page = open(ProductDetailActivity.class, detail);
        Spinner sizes = page.findViewById(R.id.spSize);
        // The product's two sizes fill the spinner only after the page's request returns.
        waitFor(() -> sizes.getAdapter() != null && sizes.getAdapter().getCount() == 2);
        assertTrue(text(page).contains(detail.getStringExtra("PRODUCT_NAME")));

        // The shop tab left for home before its requests fail: the failures find no screen to show.
        server.stop();
        try {
            // executePendingTransactions runs each tab switch at once, so the shop fragment is
            // already replaced before its requests fail against the stopped server.
            for (int tab : new int[]{R.id.nav_home, R.id.nav_Bazar, R.id.nav_home}) {
                main.findViewById(tab).performClick();
                main.getSupportFragmentManager().executePendingTransactions();
            }
            // Lets the failed requests deliver their callbacks, which must not touch the fragment
            // that has gone.
            settle();
        } finally {
            // Restarting on the same port keeps the shared server address valid for later tests,
            // even if the body above throws.
            server = StubServer.start(server.port());
        }
    }

    /**
     * Add a size from the product page and raise it; the home screen's cart badge counts
     * the rows and opens the cart page, where a row is lowered and another removed.
     */
    @Test
    public void cart() throws Exception {
        // USER_ID is read from the sign-in response so the cart rows can be looked up in the
        // store.
        String user = signIn("Cart User", "9100000002").getString("USER_ID");
        // The intent is built as a product list would build it, for product 1 with its name, price
        // and discount.
        ProductDetailActivity page = open(ProductDetailActivity.class, product("1"));
        RecyclerView size = page.findViewById(R.id.rvSize);
        waitFor(() -> count(size) == 1);
        // Add puts quantity 1 of the selected size in the cart; the badge counts cart rows, not
        // units.
        row(size, 0).findViewById(R.id.btnAdd).performClick();
        waitFor(() -> qty(user, "1").equals("1") && count(size) == 1 && "1".equals(text(page, R.id.tvCartCount)));
        // Plus raises the same cart row in the store to quantity 2 instead of adding a row.
        row(size, 0).findViewById(R.id.btnPlus).performClick();
        waitFor(() -> qty(user, "1").equals("2"));
        // A second size of the same product makes a second cart row.
        ((Spinner) page.findViewById(R.id.spSize)).setSelection(1);
        // settle lets the size list rebind to the second size before its Add button is tapped.
        settle();
        row(size, 0).findViewById(R.id.btnAdd).performClick();
        // A different size makes a second row, so the badge shows 2 although three units are in
        // the cart.
        waitFor(() -> qty(user, "2").equals("1") && "2".equals(text(page, R.id.tvCartCount)));

        MainActivity main = open(MainActivity.class);
        // The home screen loads its own badge count from the server.
        waitFor(() -> "2".equals(text(main, R.id.tvCartCount)));
        main.findViewById(R.id.rlCart).performClick();
        CartActivity cart = open(CartActivity.class, nextStarted());
        RecyclerView rows = cart.findViewById(R.id.rvCart);
        waitFor(() -> count(rows) == 2);
        // (350 - 35) x 2 + (1575 - 157) x 1
        assertEquals("\u20B9 2048", text(cart, R.id.tvCartTotal));
        row(rows, 0).findViewById(R.id.product_minus).performClick();
        // After minus, size 1 has quantity 1, so the total is 315 plus 1418, which is 1733.
        waitFor(() -> qty(user, "1").equals("1") && "\u20B9 1733".equals(text(cart, R.id.tvCartTotal)));
        row(rows, 1).findViewById(R.id.iVdelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog removes the size 2 row, leaving only 315 x 1.
        waitFor(() -> qty(user, "2").isEmpty() && count(rows) == 1 && "\u20B9 315".equals(text(cart, R.id.tvCartTotal)));
        // A row whose quantity came back missing shows "-"; minus leaves it as it is. A missing
        // discount counts as none.
        server.store().one("cart", "USER_ID", user, "PSIZE_ID", "1").put("QTY", "");
        JSONObject sized = server.store().one("product_sizes", "PSIZE_ID", "1");
        String discount = sized.getString("DISCOUNT");
        sized.put("DISCOUNT", "");
        // The empty discount must already be in the store when this cart loads, so the list is
        // opened only after it is blanked.
        RecyclerView missing = open(CartActivity.class).findViewById(R.id.rvCart);
        waitFor(() -> count(missing) == 1);
        // The discount is restored in the store once the rows have loaded.
        sized.put("DISCOUNT", discount);
        // With no discount the discounted price equals the 350 list price; this field is formatted
        // without the space the total uses.
        assertEquals("\u20B9350", ((TextView) row(missing, 0).findViewById(R.id.tvDiscountedPrice)).getText().toString());
        row(missing, 0).findViewById(R.id.product_minus).performClick();
        // Minus on a row with no quantity changes nothing, so the placeholder stays.
        assertEquals("-", ((TextView) row(missing, 0).findViewById(R.id.tvQty)).getText().toString());
    }

    /**
     * From the cart to checkout; the address, a coupon and the wallet are applied and a
     * cash-on-delivery order is placed, which opens the order list.
     */
    @Test
    public void checkoutAndPlaceOrder() throws Exception {
        String user = signIn("Checkout User", "9100000003").getString("USER_ID");
        // The 100 credit is what the wallet checkbox later takes off the total.
        credit(user, 100);
        // Size 1 with quantity 2 and size 3 with quantity 1 give the two cart rows counted next.
        addToCart(user, "1", "2");
        addToCart(user, "3", "1");
        CartActivity cart = open(CartActivity.class);
        waitFor(() -> count(cart.findViewById(R.id.rvCart)) == 2);
        cart.findViewById(R.id.btnCheckout).performClick();
        CheckoutActivity checkout = open(CheckoutActivity.class, nextStarted());
        // (350 x 2 + 900) - (35 x 2 + 90) + 40 shipping
        waitFor(() -> "1480.0".equals(text(checkout, R.id.tvCheckoutGrandTotal)));
        // The coupon count text comes from the server's coupon list.
        assertEquals("2 coupons available", text(checkout, R.id.tvCouponCount));

        checkout.findViewById(R.id.rlAddress).performClick();
        DeliveryaddressActivity address = open(DeliveryaddressActivity.class, nextStarted());
        address.findViewById(R.id.et_VillageName).performClick();
        android.widget.PopupMenu villages = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not tapped on screen, so its listener is called directly with the first
        // village.
        shadowOf(villages).getOnMenuItemClickListener().onMenuItemClick(villages.getMenu().getItem(0));
        ((EditText) address.findViewById(R.id.etAddress)).setText("Near the temple");
        address.findViewById(R.id.btnSubmit).performClick();
        assertTrue(address.isFinishing());
        // The address comes back as the street followed by village, taluka, district and state,
        // each joined with " , ".
        assertEquals("Near the temple , Ozar , Niphad , Nashik , Maharashtra", text(checkout, R.id.tvAddress));

        checkout.findViewById(R.id.rlApplyCoupon).performClick();
        ApplyPromoCodeActivity coupons = open(ApplyPromoCodeActivity.class, nextStarted());
        RecyclerView codes = coupons.findViewById(R.id.rvCodes);
        waitFor(() -> count(codes) == 2);
        row(codes, 0).findViewById(R.id.btnApply).performClick();
        // The first coupon takes 50 off: 1480 becomes 1430.
        assertEquals("1430.0", text(checkout, R.id.tvCheckoutGrandTotal));
        ((android.widget.CheckBox) checkout.findViewById(R.id.chkUsedWalletAmt)).setChecked(true);
        // The full 100 wallet balance is taken off: 1430 becomes 1330.
        assertEquals("1330.0", text(checkout, R.id.tvCheckoutGrandTotal));

        checkout.findViewById(R.id.btnPlaceOrder).performClick();
        waitFor(checkout::isFinishing);
        // A cash-on-delivery order goes straight to the order list.
        assertEquals(MyPlacedOrdersActivity.class.getName(), nextStarted().getComponent().getClassName());
        JSONObject order = server.store().one("orders", "USER_ID", user);
        // The stored total has no decimal part, unlike the screen's "1330.0".
        assertEquals("1330", order.getString("TOTAL_PRICE"));
        assertEquals("FARM50", order.getString("COUPEN_CODE"));
        assertEquals("100", order.getString("WALLET_AMOUNT"));
        assertEquals("COD", order.getString("PAYMENT_TYPE"));
        assertEquals("9 AM - 12 PM", order.getString("TIME_SLOT"));
        assertEquals(2, server.store().where("order_items", "ORDER_ID", order.getString("ORDER_ID")).size());
        // Placing the order empties the user's cart on the server.
        assertTrue(server.store().where("cart", "USER_ID", user).isEmpty());
        // The local wallet balance drops to 0 after its 100 is used.
        assertEquals("0", prefs().getString("USER_WALLET_AMOUNT"));
    }

    /** Checkout refuses an empty cart and a missing address before anything is sent. */
    @Test
    public void checkoutNeedsCartAndAddress() throws Exception {
        String user = signIn("Empty Cart", "9100000004").getString("USER_ID");
        // No cart rows were added, so the total stays at zero and the first refusal is the empty
        // cart.
        CheckoutActivity checkout = open(CheckoutActivity.class);
        checkout.findViewById(R.id.btnPlaceOrder).performClick();
        assertEquals("Your cart is empty.", ShadowToast.getTextOfLatestToast());
        addToCart(user, "5", "1");
        CheckoutActivity again = open(CheckoutActivity.class);
        // The total leaving "0" shows the cart has loaded; without this wait the empty-cart check
        // could fire again.
        waitFor(() -> !"0".equals(text(again, R.id.tvCheckoutGrandTotal)));
        again.findViewById(R.id.btnPlaceOrder).performClick();
        assertEquals("Please select a delivery address.", ShadowToast.getTextOfLatestToast());
        // Drains any pending request so the null order proves nothing was sent, not just that
        // nothing had arrived yet.
        settle();
        assertNull(server.store().one("orders", "USER_ID", user));
    }

    /**
     * An online payment places no order until Razorpay reports success; the success (delivered
     * here by test code) places it as paid.
     */
    @Test
    public void onlineOrderWaitsForPayment() throws Exception {
        String user = signIn("Online Payer", "9100000005").getString("USER_ID");
        addToCart(user, "7", "1");
        // A saved address lets checkout pass the address check, leaving payment as the only thing
        // that can stop the order.
        savedAddress("Shop road , Ozar , Niphad , Nashik , Maharashtra");
        CheckoutActivity checkout = open(CheckoutActivity.class);
        // Size 7 plus 40 shipping gives 418.
        waitFor(() -> "418.0".equals(text(checkout, R.id.tvCheckoutGrandTotal)));
        ((android.widget.RadioButton) checkout.findViewById(R.id.rbOnline)).setChecked(true);
        checkout.findViewById(R.id.btnPlaceOrder).performClick();
        settle();
        assertFalse(checkout.isFinishing());
        assertNull(server.store().one("orders", "USER_ID", user));
        // A payment error leaves checkout open and sends no order.
        checkout.onPaymentError(0, "cancelled");
        settle();
        assertNull(server.store().one("orders", "USER_ID", user));

        // The payment id passed in is stored as the order's TRANSACTION_ID.
        checkout.onPaymentSuccess("pay_TEST123");
        waitFor(checkout::isFinishing);
        JSONObject order = server.store().one("orders", "USER_ID", user);
        assertEquals("ONLINE", order.getString("PAYMENT_TYPE"));
        assertEquals("SUCCESS", order.getString("PAYMENT_STATUS"));
        assertEquals("pay_TEST123", order.getString("TRANSACTION_ID"));
    }

    /** The drawer's orders list opens an order's details with its lines and totals. */
    @Test
    public void orderHistoryAndDetails() throws Exception {
        String user = signIn("Order History", "9100000006").getString("USER_ID");
        credit(user, 30);
        // The first order uses no wallet; sizes and quantities are given in pairs.
        String first = placeOrder(user, "", "9", "2");
        // The second order uses 30 of the wallet and has two lines, sizes 11 and 13.
        String second = placeOrder(user, "30", "11", "1", "13", "3");
        MainActivity main = open(MainActivity.class);
        drawer(main, R.id.navOrder);
        MyPlacedOrdersActivity orders = open(MyPlacedOrdersActivity.class, nextStarted());
        RecyclerView list = orders.findViewById(R.id.rvOrders);
        waitFor(() -> count(list) == 2);
        // The list labels ids with the "ORDIER ID 00" prefix exactly as it is spelled here.
        assertTrue(text(orders).contains("ORDIER ID 00" + first));
        // Row 0 is the second order, so the newest order is listed first.
        row(list, 0).performClick();
        MyOrderDetailsActivity details = open(MyOrderDetailsActivity.class, nextStarted());
        waitFor(() -> count(details.findViewById(R.id.rvMyOrderDetail)) == 2);
        assertEquals("Order No - " + second, text(details, R.id.tvOrderId));
        // 600 + 180 x 3 before the discounts of 60 + 18 x 3; shipping 40, wallet 30 used
        assertEquals("1140", text(details, R.id.tvCheckoutTotalPrice));
        assertEquals("114", text(details, R.id.tvCheckoutYouSave));
        // 1140 - 114 + 40 - 30 = 1036.
        assertEquals("1036", text(details, R.id.tvCheckoutGrandTotal));
        assertEquals("30", text(details, R.id.tvUsedWalletAmt));
        assertEquals("Cash on delivery", text(details, R.id.tvPaymentType));
        // The feedback button stays hidden because the order's status is not Completed.
        assertEquals(View.GONE, details.findViewById(R.id.btnFeedback).getVisibility());
    }

    /** Only a Completed order can be rated; the rating then shows in place of the button. */
    @Test
    public void rateCompletedOrder() throws Exception {
        String user = signIn("Order Rater", "9100000007").getString("USER_ID");
        String id = placeOrder(user, "", "15", "1");

        // Sets the status in the store directly; the screens read it from the server.
        server.store().one("orders", "ORDER_ID", id).put("STATUS", "Completed");
        MyPlacedOrdersActivity orders = open(MyPlacedOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvOrders);
        waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        MyOrderDetailsActivity details = open(MyOrderDetailsActivity.class, nextStarted());
        View feedback = details.findViewById(R.id.btnFeedback);
        // "-" is the comment shown before any feedback exists.
        waitFor(() -> feedback.getVisibility() == View.VISIBLE && "-".equals(text(details, R.id.tvComment)));
        feedback.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.tv_textEdit)).setText("Delivered on time");
        dialog.findViewById(R.id.btn_submit_review).performClick();
        // After submitting, the comment replaces the placeholder and the button hides, so an order
        // cannot be rated twice from this screen.
        waitFor(() -> "Delivered on time".equals(text(details, R.id.tvComment)) && feedback.getVisibility() == View.GONE);
        JSONObject stored = server.store().one("feedback", "ORDER_ID", id);
        assertEquals("4", stored.getString("RATING"));
        assertEquals(4f, ((android.widget.RatingBar) details.findViewById(R.id.ratingbar11)).getRating(), 0);
    }

    /** The drawer's wallet item shows the balance and the credits and debits, newest first. */
    @Test
    public void walletHistory() throws Exception {
        String user = signIn("Wallet User", "9100000008").getString("USER_ID");
        credit(user, 100);
        // Using 40 of the 100 credit leaves a balance of 60 and adds a debit row.
        String id = placeOrder(user, "40", "5", "1");
        MainActivity main = open(MainActivity.class);
        drawer(main, R.id.navWallete);
        WalleteHistoryActivity wallet = open(WalleteHistoryActivity.class, nextStarted());
        RecyclerView rows = wallet.findViewById(R.id.rvWallet);
        waitFor(() -> count(rows) == 2);
        assertEquals("Rs.60", text(wallet, R.id.tvWalletAmount));
        // Row texts keep their leading spaces, so the matches include them.
        List<String> newest = texts(row(rows, 0));
        assertTrue(newest.toString(), newest.contains(" Debited") && newest.contains("Rs.40")
                && newest.contains(" Used for order " + id));
        // The older row is the referral credit.
        assertTrue(texts(row(rows, 1)).contains(" Credited"));
    }

    // ------------------------------------------------------------------ helpers

    /** A wallet credit on the stand-in, as a referral bonus gives one. */
    private static void credit(String user, int amount) throws Exception {
        // nextId gives the wallet table's next id so the new row does not clash with seeded rows.
        server.store().add("wallet", new JSONObject().put("WALLET_ID", server.store().nextId("wallet", "WALLET_ID"))
                .put("USER_ID", user).put("CreditType", "Credited").put("WalletAmt", String.valueOf(amount))
                .put("TransectionDate", "01/01/2025").put("RemarkPurpose", "Referral bonus"));
        // The balance is read back from the server's Get_Version data rather than computed here,
        // so the stored value is whatever the server derives.
        JSONObject version = post("Get_Data", new JSONObject().put("GET_DATA", "Get_Version").put("ID1", user))
                .getJSONArray("DATA").getJSONObject(0);
        com.LorraVo.helper.SharedPreferenceManager prefs = prefs();
        // The preference manager is opened before the write and closed after it.
        prefs.connectDB();
        prefs.setString("USER_WALLET_AMOUNT", version.getString("USER_WALLET_AMOUNT"));
        prefs.closeDB();
    }

    /** A size put in the cart as the product page's Add and plus buttons do. */
    private static void addToCart(String user, String size, String qty) throws Exception {
        // The cart endpoint needs the product id as well, so it is looked up from the size row.
        String product = server.store().one("product_sizes", "PSIZE_ID", size).getString("PRODUCT_ID");
        post("FarmerCart/1", new JSONObject().put("USER_ID", user).put("PRODUCT_ID", product).put("PSIZE_ID", size)
                .put("QTY", qty).put("TASK", "ADD"));
    }

    /** A cash-on-delivery order of the sizes and quantities given, as CheckoutActivity places it; returns its id. */
    private static String placeOrder(String user, String wallet, String... sizeQty) throws Exception {
        // Arguments are read as size and quantity pairs; an odd count makes sizeQty[i + 1] go out
        // of bounds.
        for (int i = 0; i < sizeQty.length; i += 2) addToCart(user, sizeQty[i], sizeQty[i + 1]);
        // ID in the Enquiry response is the new order's id; an empty wallet string means no wallet
        // is used.
        return post("Enquiry", new JSONObject().put("USER_ID", user).put("ORDER_ADDRESS", "Ozar").put("WALLET_AMT_USED", wallet)
                .put("PAYMENT_TYPE", "COD").put("PAYMENT_STATUS", "Pending")).getString("ID");
    }

    /** The address DeliveryaddressActivity saved last time. */
    private static void savedAddress(String line) {
        com.LorraVo.helper.SharedPreferenceManager prefs = prefs();
        prefs.connectDB();
        // Checkout reads SAVEDADDRES as the address already chosen.
        prefs.setString("SAVEDADDRES", line);
        prefs.closeDB();
    }

    /**
     * Each call makes a new manager over the application context; callers connect and close it
     * themselves.
     */
    private static com.LorraVo.helper.SharedPreferenceManager prefs() {
        return new com.LorraVo.helper.SharedPreferenceManager(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A tap on a drawer item. */
    private static void drawer(MainActivity main, int item) {
        // Calls the activity's drawer listener directly with the menu item, as a drawer tap would.
        main.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view))
                .getMenu().findItem(item));
    }

    private static Intent product(String id) {
        // The extras match what a product list passes to the product page for product 1.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("PRODUCT_ID", id).putExtra("PRODUCT_NAME", "NPK 19:19:19").putExtra("PRODUCT_PRICE", "350")
                .putExtra("DISCOUNT", "35").putExtra("PRODUCT_RATING", "4.0");
    }

    /** The user's cart quantity of a size on the stand-in, "" when not in the cart. */
    private static String qty(String user, String size) {
        // Matches on both user and size, so each size has its own cart row.
        JSONObject item = server.store().one("cart", "USER_ID", user, "PSIZE_ID", size);
        // optString gives the quantity as stored, so an empty QTY reads as "" just like a missing
        // row.
        return item == null ? "" : item.optString("QTY");
    }

    private static int count(View list) {
        // The view is cast to RecyclerView; -1 marks a list with no adapter yet, which no expected
        // count matches.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(android.app.Activity activity, int id) {
        // The view must be a TextView; the text is copied to a String so comparisons use equals.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
