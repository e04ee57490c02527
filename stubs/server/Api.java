/*
 * Part of the server stand-in (see StubServer): the backend's /api/<Action> endpoints as the
 * com.LorraVo screens call them, answered from the Store. Lists are filtered by the request,
 * writes change the store, counts and totals are computed. Every answer carries the envelope
 * the callers read: ResponseCode ("0" is success), ResponseMessage, ID, DATA and DATA1.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Answers the app's /api calls out of the Store. call picks a handler by the action name; each
 * handler reads its request fields through s, checks that the rows it refers to exist, and then
 * lists, adds, edits or removes Store rows. Every handler's answer is built by ok or fail, so the
 * envelope keys are present, and lists go through ok(rows, p), which copies each row, numbers it
 * and cuts it to the START..END window. Cart totals, wallet balance, package status and quiz ranks
 * are computed on each call from the stored rows rather than kept. All handlers run under the lock
 * that call holds.
 */
class Api {

    /**
     * The table store every handler reads and writes. Handlers edit rows they got from db.one with
     * put and hand nothing back, so such edits last only if the store hands out its own rows.
     */
    private final Store db;
    /**
     * Used only by image: saveFile turns decoded picture bytes into the value that is stored in
     * place of the image.
     */
    private final StubServer server;
    /**
     * Source of the OTP digits. Calls share it, and call is synchronized, so they take turns.
     */
    private final Random random = new Random();

    Api(Store db, StubServer server) {
        this.db = db;
        this.server = server;
    }

    /** Answers one /api/<action> call, or null when there is no such endpoint. */
    synchronized JSONObject call(String action, JSONObject p) throws Exception {
        // Actions with a /1 suffix are a second endpoint of the same resource, and names are
        // matched on their exact text. The method is synchronized, so on this Api one call
        // finishes its reads and writes of the store before another starts.
        switch (action) {
            case "OTP_Mobile": return otp(p);
            case "UserRegistration": return registration(p);
            case "Get_Data": return getData(p);
            case "Notification": return notifications(p);
            case "Notification/1": return notificationAction(p);
            case "FarmerCart": return cart(p);
            case "FarmerCart/1": return cartChange(p);
            // The product list is shuffled anew on each call, and the START..END window is then
            // cut from the shuffled order.
            case "Product": return ok(shuffled(productRows(db.all("products"))), p);
            case "ProductCategory": return subCategories(p);
            case "ProductCategory/1": return ok(productRows(db.where("products", "SCAT_ID", s(p, "SCAT_ID"))), p);
            case "ProductSize": return productSizes(p);
            case "Enquiry": return placeOrder(p);
            case "UserFeedback": return feedback(p);
            case "PlotMaster": return plotSave(p);
            case "PlotMaster/1": return ok(plotRows(db.where("plots", "USER_ID", s(p, "USER_ID"))), p);
            case "PlotHarvesting": return harvest(p);
            case "PlotPackage": return plotPackage(p);
            case "PlotPackage/1": return buyPackage(p);
            case "PlotSchedule": return schedules(p);
            case "PlotSchedule/1": return scheduleDone(p);
            case "PlotDairy": return ok(newestFirst(db.where("diary", "USER_ID", s(p, "USER_ID"), "PLOT_ID", s(p, "PLOT_ID")), "PD_ID"), p);
            case "PlotDairy/1": return diarySave(p);
            case "FaqDisease": return faqDisease(p);
            case "ObservationQuestion": return observationQuestions(p);
            case "ObservationQuestion/1": return observationOptions(p);
            case "ObservationCart": return observationAnswer(p);
            case "ObservationCart/1": return observationSubmit(p);
            case "ReportMaster": return reportSave(p);
            case "ReportMaster/1": return reports(p);
            case "FarmerQuestion": return ok(questionRows(newestFirst(db.where("questions", "USER_ID", s(p, "USER_ID"), "PLOT_ID", s(p, "PLOT_ID")), "NEWQUETION_ID")), p);
            case "FarmerQuestion/1": return askQuestion(p);
            case "UploadPDF": return upload(p);
            case "UnsolvedFarmerQuestion": return agronomist(p);
            case "UnsolvedFarmerQuestion/1": return answerQuestion(p);
            case "FarmerOpeniun": return quiz(p);
            case "FarmerOpeniun/1": return quizAnswer(p);
            case "QuizResult": return quizResult(p);
            case "FarmerPost": return posts(p, "Post");
            case "FarmerPost/1": return postSave(p);
            case "Blog": return posts(p, "Blog");
            case "PostCommentLike": return likeOrComment(p, "post_actions", "POST_ID");
            case "PostCommentLike/1": return ok(comments("post_actions", s(p, "POST_ID")), p);
            case "ResearchCenter": return research(p);
            case "ResearchLikeComment": return likeOrComment(p, "research_actions", "RC_ID");
            case "ResearchLikeComment/1": return ok(comments("research_actions", s(p, "POST_ID")), p);
            case "VideoAudio": return videoAudio(p);
            case "MarketYard": return marketRates(p);
            case "GetHarvestingPruningGraph": return graph(p);
            case "GetDataGrapesAcademia": return academia(p);
            case "GetCatCourse": return courseCategories(p);
            case "GetCourseChapter": return chapters(p);
            case "CourseBuyUsers": return buyCourse(p);
            case "CourseBuyUsers/1": return myCourses(p);
            case "UserReviews": return review(p);
            case "UserReviews/1": return ok(reviewRows(s(p, "CourseID")), p);
            case "Shop": return shops(p);
            case "Shop/1": return shopSave(p);
            case "UpdateShop": return shopLocation(p);
            case "ShopProduct": return ok(db.where("shop_products", "SHOP_ID", s(p, "SHOP_ID")), p);
            case "ShopProduct/1": return shopProductSave(p);
            case "ProductEnquiry": return leads(p);
            case "ProductEnquiry/1": return enquiry(p);
            default:
                // Any action of the form FaqDisease/<id> lists the diseases whose DR_ID is the
                // text after the slash. For example, FaqDisease/12 gives DR_ID 12. The bare
                // FaqDisease name has already been taken by its own case above.
                if (action.startsWith("FaqDisease/")) {
                    return ok(db.where("diseases", "DR_ID", action.substring("FaqDisease/".length())), p);
                }
                // Unknown actions give null rather than a fail envelope, which leaves the caller
                // to decide how to answer.
                return null;
        }
    }

    // ------------------------------------------------------------------ account

    /** A fresh OTP for each request; the app compares it on the device. */
    private JSONObject otp(JSONObject p) throws Exception {
        // The number must be exactly ten characters after trimming, and no other check is made on
        // it. The code is 1000 plus a value below 9000, so it always has four digits from 1000 to
        // 9999. It is sent as both User_Otp and Master_Otp, and nothing is stored.
        if (s(p, "MOBILE_NO").length() != 10) return fail("Enter a valid mobile number");
        String otp = String.valueOf(1000 + random.nextInt(9000));
        return ok().put("DATA", new JSONArray().put(new JSONObject().put("User_Otp", otp).put("Master_Otp", otp)));
    }

    private JSONObject registration(JSONObject p) throws Exception {
        String task = s(p, "TASK");
        JSONObject user;
        // ADD also serves as login: a mobile number that already exists returns that user
        // unchanged. Only an unknown number sent with a name makes a new user. Every other TASK
        // works on USER_ID.
        if (task.equals("ADD")) {
            if (s(p, "MOBILE_NUMBER").length() != 10) return fail("Enter a valid mobile number");
            user = db.one("users", "MOBILE_NUMBER", s(p, "MOBILE_NUMBER"));
            if (user == null) {
                if (s(p, "FULL_NAME").isEmpty()) return fail("Enter your name");
                // The new id must parse as an int, because the referral code adds it to 1000.
                String id = db.nextId("users", "USER_ID");
                String name = s(p, "FULL_NAME");
                // REF_CODE is the first three letters of the name, padded with X and upper-cased,
                // followed by 1000 plus the id. "Sam 2" with id 7 gives SAM1007, and "Al" with id
                // 12 gives ALX1012. EXTRA1 is kept as REFERRED_BY, and the place ids start as
                // null.
                user = db.add("users", row("USER_ID", id, "FULL_NAME", name, "MOBILE_NUMBER", s(p, "MOBILE_NUMBER"),
                        "EMAIL", s(p, "EMAIL"), "DATE_OF_BIRTH", s(p, "DATE_OF_BIRTH"), "ADDRESS", s(p, "ADDRESS"),
                        "ADHARCARD_NUMBER", s(p, "ADHARCARD_NUMBER"), "TOKEN", s(p, "TOKEN"), "PROFILE_PHOTO", "",
                        "STATE_ID", null, "CITY_ID", null, "TALUKA_ID", null, "AREA_ID", null, "STATUS", "Enabled",
                        "REF_CODE", (name.replaceAll("[^A-Za-z]", "") + "XXX").substring(0, 3).toUpperCase(Locale.US) + (1000 + Integer.parseInt(id)),
                        "REFERRED_BY", s(p, "EXTRA1"), "LANG_ID", s(p, "LANG_ID"), "REG_DATE", today()));
            }
        } else {
            // Any other task needs an existing USER_ID. UPDATE_TOKEN only stores the new token and
            // answers without the profile.
            user = db.one("users", "USER_ID", s(p, "USER_ID"));
            if (user == null) return fail("No such user");
            if (task.equals("UPDATE_TOKEN")) {
                user.put("TOKEN", s(p, "TOKEN"));
                return ok();
            }
            // Only non-empty values overwrite, so an edit cannot clear a field by sending it
            // empty.
            for (String key : new String[]{"FULL_NAME", "EMAIL", "DATE_OF_BIRTH", "ADDRESS", "ADHARCARD_NUMBER",
                    "STATE_ID", "CITY_ID", "TALUKA_ID", "AREA_ID"}) {
                if (!s(p, key).isEmpty()) user.put(key, s(p, key));
            }
            // PROFILE_PHOTO goes through image: new base64 data replaces the photo, while nothing
            // or the stored URL keeps it.
            user.put("PROFILE_PHOTO", image(s(p, "PROFILE_PHOTO"), v(user, "PROFILE_PHOTO")));
        }
        // ADD and edits both answer with the user id in ID and, in DATA1, the profile with its
        // place names.
        return ok().put("ID", v(user, "USER_ID")).put("DATA1", new JSONArray().put(profile(user)));
    }

    private JSONObject profile(JSONObject user) throws Exception {
        // Works on a copy, so the added name columns never reach the stored user. A missing or
        // empty id gives null for that name, through lookup.
        JSONObject out = copy(user);
        out.put("STATE_NAME", lookup("states", "STATE_ID", v(user, "STATE_ID"), "STATE_NAME"));
        out.put("CITY_NAME", lookup("cities", "CITY_ID", v(user, "CITY_ID"), "CITY_NAME"));
        out.put("TALUKA_NAME", lookup("talukas", "TALUKA_ID", v(user, "TALUKA_ID"), "TALUKA_NAME"));
        out.put("AREA_NAME", lookup("areas", "AREA_ID", v(user, "AREA_ID"), "AREA_NAME"));
        return out;
    }

    // ------------------------------------------------------------------ Get_Data

    private JSONObject getData(JSONObject p) throws Exception {
        // For most lists ID1 carries the main key. It is the user for the version, coupon, order
        // and wallet lists, and the parent state, city, taluka or crop for the place and crop
        // lists.
        String id1 = s(p, "ID1");
        switch (s(p, "GET_DATA")) {
            case "Get_Version": {
                // Reads the first settings row, so the settings table must hold at least one row
                // or get(0) throws.
                JSONObject settings = db.all("settings").get(0);
                JSONObject user = db.one("users", "USER_ID", id1);
                // DEALER_STATUS is Yes when this user owns a shop. The wallet amount is summed
                // from the wallet rows by walletBalance, and a missing user gives a null referral
                // code through col.
                return ok(List.of(row("VERSION_CODE", v(settings, "VERSION_CODE"), "ADMIN_ID", v(settings, "ADMIN_ID"),
                        "DEALER_STATUS", db.one("shops", "USER_ID", id1) != null ? "Yes" : "No",
                        "CONSULTANT_PASSWORD", v(settings, "CONSULTANT_PASSWORD"),
                        "USER_WALLET_AMOUNT", money(walletBalance(id1)),
                        "USER_REFERAL_CODE", col(user, "REF_CODE"))), p);
            }
            // Get_AllStates and Market_State share one answer, as do the two city names below.
            case "Get_AllStates":
            case "Market_State": return ok(db.all("states"), p);
            case "Get_CityListByState":
            case "Market_City": return ok(db.where("cities", "STATE_ID", id1), p);
            case "Get_TalukaListByCity": return ok(db.where("talukas", "CITY_ID", id1), p);
            case "Get_AreaListByTaluka": return ok(db.where("areas", "TALUKA_ID", id1), p);
            case "Market_List": return ok(db.where("markets", "CITY_ID", id1), p);
            case "Get_Crop": return ok(db.all("crops"), p);
            case "Graph_Crop_List": return ok(db.where("crops", "GRAPH", "Yes"), p);
            case "Get_Variety": return ok(db.where("varieties", "CROP_ID", id1), p);
            case "Get_ChhataniType": return ok(db.where("chatani_types", "CROP_ID", id1), p);
            case "CropBahar_List": return ok(db.where("bahars", "CROP_ID", id1), p);
            case "Get_SoilType": return ok(db.all("soil_types"), p);
            case "Get_DiseaseCategory": return ok(db.all("disease_categories"), p);
            // FAQ categories are filtered by the crop in EXTRA1, not by ID1.
            case "Get_FaqCategory": return ok(db.where("faq_categories", "CROP_ID", s(p, "EXTRA1")), p);
            case "FarmerQuestionCategory_List": return ok(db.all("question_categories"), p);
            case "ReportType": return ok(db.all("report_types"), p);
            case "Get_PackageMaster": {
                List<JSONObject> out = new ArrayList<>();
                // Each package row is copied and given the image of the crop in ID1, which is
                // looked up once per row.
                for (JSONObject pack : db.where("packages", "CROP_ID", id1)) {
                    out.add(copy(pack).put("CROP_IMAGE", lookup("crops", "CROP_ID", id1, "CROP_IMAGE")));
                }
                return ok(out, p);
            }
            // Both banner kinds are filtered by TYPE taken from EXTRA1, so the kind depends on
            // that value, not on the GET_DATA name.
            case "Get_Banner":
            case "Get_ProductBanner": return ok(db.where("banners", "TYPE", s(p, "EXTRA1")), p);
            case "Get_ProductCategory": return ok(db.all("product_categories"), p);
            case "Get_Brand": return ok(db.all("brands"), p);
            case "Get_CoupenCodeList": return ok(shopCoupons(id1), p);
            case "Get_MyOrderList": return ok(newestFirst(db.where("orders", "USER_ID", id1), "ORDER_ID"), p);
            case "Get_OrderDetails": {
                // The order must belong to the user in ID1. Another user's ORDER_ID in ID2 gives
                // an empty list, not that order's items.
                JSONObject order = db.one("orders", "ORDER_ID", s(p, "ID2"), "USER_ID", id1);
                return ok(order == null ? List.of() : db.where("order_items", "ORDER_ID", s(p, "ID2")), p);
            }
            case "Get_OrderFeedbackByOrderId": return ok(db.where("feedback", "ORDER_ID", s(p, "ID2"), "USER_ID", id1), p);
            // Lists course coupons for every course, because an empty course argument turns off
            // the course filter in courseCoupons.
            case "Get_AllCouponList": return ok(courseCoupons(id1, ""), p);
            case "Get_WalletHistory": return ok(newestFirst(db.where("wallet", "USER_ID", id1), "WALLET_ID"), p);
            case "Video_Category": return ok(db.all("video_categories"), p);
            case "UserGraphPlot": return ok(plotRows(db.where("plots", "USER_ID", id1)), p);
            // An unknown GET_DATA answers with a fail envelope that names the value.
            default: return fail("Unknown GET_DATA " + s(p, "GET_DATA"));
        }
    }

    // ------------------------------------------------------------------ notifications

    private JSONObject notifications(JSONObject p) throws Exception {
        String user = s(p, "USER_ID");
        List<JSONObject> out = new ArrayList<>();
        int unseen = 0;
        // Walks all notifications, newest first. The per-user view, like and delete flags live in
        // notification_states rows, which exist only after the user has first acted on that
        // notification.
        for (JSONObject n : newestFirst(db.all("notifications"), "NOTIFICATION_ID")) {
            JSONObject state = db.one("notification_states", "USER_ID", user, "NOTIFICATION_ID", v(n, "NOTIFICATION_ID"));
            // A deleted notification is left out before counting, so it never adds to
            // UNSEEN_COUNT.
            if (state != null && v(state, "DELETED").equals("Yes")) continue;
            boolean viewed = state != null && v(state, "NOTE_VIEW").equals("Yes");
            if (!viewed) unseen++;
            out.add(copy(n).put("NOTE_VIEW", viewed ? "Yes" : "No")
                    .put("NOTE_LIKE", state != null && v(state, "NOTE_LIKE").equals("Yes") ? "Yes" : "No"));
        }
        // The unseen total is known only after the loop, so it is put on every row afterwards. For
        // example, five rows with two viewed all carry UNSEEN_COUNT 3.
        for (JSONObject n : out) n.put("UNSEEN_COUNT", String.valueOf(unseen));
        return ok(out, p);
    }

    private JSONObject notificationAction(JSONObject p) throws Exception {
        String user = s(p, "USER_ID"), id = s(p, "NOTIFICATION_ID");
        if (db.one("notifications", "NOTIFICATION_ID", id) == null) return fail("No such notification");
        JSONObject state = db.one("notification_states", "USER_ID", user, "NOTIFICATION_ID", id);
        // The state row is made on the first action with every flag at No, and then the task
        // changes one flag. NOTE_LIKE toggles, while delete and view only ever set Yes.
        if (state == null) {
            state = db.add("notification_states", row("USER_ID", user, "NOTIFICATION_ID", id, "NOTE_VIEW", "No", "NOTE_LIKE", "No", "DELETED", "No"));
        }
        switch (s(p, "TASK")) {
            case "NOTE_LIKE": state.put("NOTE_LIKE", v(state, "NOTE_LIKE").equals("Yes") ? "No" : "Yes"); break;
            case "NOTE_DELETE": state.put("DELETED", "Yes"); break;
            case "NOTE_VIEW": state.put("NOTE_VIEW", "Yes"); break;
            default: return fail("Unknown TASK");
        }
        return ok().put("ID", id);
    }

    // ------------------------------------------------------------------ shop

    private List<JSONObject> productRows(List<JSONObject> products) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject product : products) {
            JSONObject row = copy(product);
            List<JSONObject> sizes = db.where("product_sizes", "PRODUCT_ID", v(product, "PRODUCT_ID"));
            // Only the product's first size is shown in the list. PRICE is that size's price minus
            // its discount, so PRICE 500 with DISCOUNT 50 gives 450. A product without sizes is
            // listed without these fields.
            if (!sizes.isEmpty()) {
                JSONObject size = sizes.get(0);
                double price = num(v(size, "PRICE")), discount = num(v(size, "DISCOUNT"));
                row.put("PRODUCT_SIZE", v(size, "SIZE_NAME") + " " + v(size, "UNIT_NAME"))
                        .put("PRODUCT_PRICE", v(size, "PRICE")).put("DISCOUNT", v(size, "DISCOUNT"))
                        .put("PRICE", money(price - discount));
            }
            out.add(row);
        }
        return out;
    }

    /** Sub-categories of a category, or those holding products of a crop or a brand. */
    private JSONObject subCategories(JSONObject p) throws Exception {
        String task = s(p, "TASK");
        if (task.equals("Category")) return ok(db.where("sub_categories", "PCAT_ID", s(p, "PCAT_ID")), p);
        // Any TASK other than Category and Crop falls to BRAND_ID. The sub-categories listed are
        // those holding at least one matching product, in the order of the sub_categories table.
        String key = task.equals("Crop") ? "CROP_ID" : "BRAND_ID";
        // A set, so a sub-category holding many matching products appears once.
        Set<String> scats = new LinkedHashSet<>();
        for (JSONObject product : db.where("products", key, s(p, key))) scats.add(v(product, "SCAT_ID"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject scat : db.all("sub_categories")) {
            if (scats.contains(v(scat, "SCAT_ID"))) out.add(scat);
        }
        return ok(out, p);
    }

    /** A product's sizes, each with the quantity this user has in the cart. */
    private JSONObject productSizes(JSONObject p) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject size : db.where("product_sizes", "PRODUCT_ID", s(p, "PRODUCT_ID"))) {
            // QTY is this user's cart quantity for the size, or 0 when the size is not in the
            // cart.
            JSONObject item = db.one("cart", "USER_ID", s(p, "USER_ID"), "PSIZE_ID", v(size, "PSIZE_ID"));
            out.add(copy(size).put("QTY", item == null ? "0" : v(item, "QTY")));
        }
        return ok(out, p);
    }

    /** The cart rows, and in DATA1 the totals: quantity, price, discount, shipping, grand total. */
    private JSONObject cart(JSONObject p) throws Exception {
        String user = s(p, "USER_ID");
        JSONObject settings = db.all("settings").get(0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : db.where("cart", "USER_ID", user)) {
            JSONObject size = db.one("product_sizes", "PSIZE_ID", v(item, "PSIZE_ID"));
            JSONObject product = db.one("products", "PRODUCT_ID", v(item, "PRODUCT_ID"));
            // Cart rows whose size or product no longer exists are left out here, and cartTotals
            // skips missing sizes in the same way.
            if (size == null || product == null) continue;
            // Every row repeats the shipping charge, the count of usable shop coupons and the
            // wallet balance, which are the same for the whole cart.
            out.add(row("PSIZE_ID", v(size, "PSIZE_ID"), "SIZE_NAME", v(size, "SIZE_NAME"), "UNIT_NAME", v(size, "UNIT_NAME"),
                    "PRICE", v(size, "PRICE"), "DISCOUNT", v(size, "DISCOUNT"), "QTY", v(item, "QTY"),
                    "PRODUCT_IMAGE", v(product, "PRODUCT_IMAGE"), "PRODUCT_NAME", v(product, "PRODUCT_NAME"),
                    "PRODUCT_ID", v(product, "PRODUCT_ID"), "SHIPPING_CHARGES", v(settings, "SHIPPING_CHARGES"),
                    "TOTAL_COUPEN_COUNT", String.valueOf(shopCoupons(user).size()),
                    "WALLETE_AMOUNT", money(walletBalance(user))));
        }
        // DATA1 holds the single totals row from cartTotals.
        return ok(out, p).put("DATA1", new JSONArray().put(cartTotals(user)));
    }

    private JSONObject cartTotals(String user) throws Exception {
        double qty = 0, price = 0, discount = 0;
        // Sums over the user's cart rows. Each amount is the quantity times the size's unit price
        // or unit discount.
        for (JSONObject item : db.where("cart", "USER_ID", user)) {
            JSONObject size = db.one("product_sizes", "PSIZE_ID", v(item, "PSIZE_ID"));
            if (size == null) continue;
            double q = num(v(item, "QTY"));
            qty += q;
            price += q * num(v(size, "PRICE"));
            discount += q * num(v(size, "DISCOUNT"));
        }
        // Shipping is charged once and only when something is in the cart. Example: two items at
        // price 100 with discount 10 and one at price 50 give TOTAL_QTY 3, TOTAL_PRICE 250 and
        // TOTAL_DISC 20, and with shipping 40, GRAND_TOTAL 270.
        double shipping = qty > 0 ? num(v(db.all("settings").get(0), "SHIPPING_CHARGES")) : 0;
        return row("TOTAL_QTY", money(qty), "TOTAL_PRICE", money(price), "TOTAL_DISC", money(discount),
                "SHIPPING_CHARGES", money(shipping), "GRAND_TOTAL", money(price - discount + shipping));
    }

    private JSONObject cartChange(JSONObject p) throws Exception {
        String user = s(p, "USER_ID"), size = s(p, "PSIZE_ID");
        // The size must belong to the PRODUCT_ID that was sent, so a size id alone is not enough.
        if (db.one("product_sizes", "PSIZE_ID", size, "PRODUCT_ID", s(p, "PRODUCT_ID")) == null) return fail("No such product size");
        JSONObject item = db.one("cart", "USER_ID", user, "PSIZE_ID", size);
        String task = s(p, "TASK");
        // A missing or non-numeric QTY reads as 0, and a fraction is cut, so 2.7 becomes 2.
        int qty = (int) num(s(p, "QTY"));
        // DELETE, or any quantity of 0 or less, removes the item. Removing an item that is not in
        // the cart is no error.
        if (task.equals("DELETE") || qty <= 0) {
            if (item != null) db.remove("cart", item);
        } else if (task.equals("ADD") || task.equals("UPDATE")) {
            // ADD and UPDATE both set the quantity to the value sent rather than adding to it. A
            // row is made only when the user has none for this size.
            if (item == null) {
                db.add("cart", row("CART_ID", db.nextId("cart", "CART_ID"), "USER_ID", user, "PRODUCT_ID", s(p, "PRODUCT_ID"), "PSIZE_ID", size, "QTY", String.valueOf(qty)));
            } else {
                item.put("QTY", String.valueOf(qty));
            }
        } else {
            return fail("Unknown TASK");
        }
        return ok();
    }

    /** Shop coupons valid today that this user has not used on an order. */
    private List<JSONObject> shopCoupons(String user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject coupon : db.all("coupons")) {
            // A coupon counts as used once any order of this user carries its COUPEN_ID. FROM_DATE
            // and TO_DATE are checked against today by within.
            if (within(v(coupon, "FROM_DATE"), v(coupon, "TO_DATE")) && db.one("orders", "USER_ID", user, "COUPEN_ID", v(coupon, "COUPEN_ID")) == null) {
                out.add(coupon);
            }
        }
        return out;
    }

    /**
     * Places an order from the user's cart: prices, coupon, wallet and shipping are computed here,
     * the wallet amount used is debited and the cart emptied. The order is paid only when an online
     * payment's transaction id reaches the server with PAYMENT_STATUS SUCCESS.
     */
    private JSONObject placeOrder(JSONObject p) throws Exception {
        String user = s(p, "USER_ID");
        List<JSONObject> items = db.where("cart", "USER_ID", user);
        // Nothing is written until every check has passed: empty cart, then address, then coupon,
        // then wallet balance.
        if (items.isEmpty()) return fail("Your cart is empty");
        if (s(p, "ORDER_ADDRESS").isEmpty()) return fail("Select the delivery address");
        // Prices come from the current cart and sizes, never from the request.
        JSONObject totals = cartTotals(user);
        double net = num(v(totals, "TOTAL_PRICE")) - num(v(totals, "TOTAL_DISC"));
        String couponId = s(p, "PROMOCODE_ID");
        double couponAmount = 0;
        JSONObject coupon = couponId.isEmpty() ? null : db.one("coupons", "COUPEN_ID", couponId);
        if (coupon != null) {
            // A coupon id that is set but unknown is ignored rather than refused. A known coupon
            // must still be among shopCoupons, that is, in date and not yet used by this user.
            if (!shopCoupons(user).contains(coupon)) return fail("This coupon can't be used");
            couponAmount = Math.min(num(v(coupon, "COUPEN_AMOUNT")), net); // a flat amount, as PromoCodeAdapter takes it off
        }
        double wallet = num(s(p, "WALLET_AMT_USED"));
        // The requested wallet amount is checked against the balance before it is capped. The
        // 0.001 allows for rounding in the two-decimal amounts.
        if (wallet > walletBalance(user) + 0.001) return fail("Not enough wallet balance");
        double shipping = num(v(totals, "SHIPPING_CHARGES"));
        // The wallet is then capped at what is still owed, so it does not pay more than the rest
        // of the order. Example: net 230, coupon 50, shipping 40 and 300 asked leave 220 taken
        // from the wallet and a TOTAL_PRICE of 0.
        wallet = Math.min(wallet, net - couponAmount + shipping);
        String transaction = s(p, "TRANSACTION_ID");
        String paymentType = s(p, "PAYMENT_TYPE");
        // Without a transaction id the order stays Pending, even when PAYMENT_STATUS says SUCCESS.
        boolean paid = !transaction.isEmpty() && s(p, "PAYMENT_STATUS").equalsIgnoreCase("SUCCESS");
        String orderId = db.nextId("orders", "ORDER_ID");
        // TOTAL_PRICE is what is left to pay after the coupon and the wallet. TOTAL_QTY and
        // TOTAL_DISC are copied from the cart totals.
        JSONObject order = db.add("orders", row("ORDER_ID", orderId, "USER_ID", user, "REG_DATE", today(),
                "WALLET_AMOUNT", money(wallet), "TOTAL_QTY", v(totals, "TOTAL_QTY"), "TOTAL_PRICE", money(net - couponAmount - wallet + shipping),
                "ORDER_ADDRESS", s(p, "ORDER_ADDRESS"), "STATUS", "Pending", "SHIPPING_CHARGES", money(shipping),
                "COUPEN_CODE", coupon == null ? "" : v(coupon, "COUPEN_CODE"), "COUPEN_AMOUNT", money(couponAmount),
                "PAYMENT_METHOD", paymentType, "PAYMENT_TYPE", paymentType, "TRANSACTION_ID", transaction,
                "COUPEN_ID", coupon == null ? "" : couponId, "PAYMENT_STATUS", paid ? "SUCCESS" : "Pending",
                "TIME_SLOT", s(p, "TIME_SLOT"), "ORDER_LONGITUDE", s(p, "ORDER_LONGITUDE"), "TOTAL_DISC", v(totals, "TOTAL_DISC")));
        // Each cart row becomes an order item carrying the size's current price and discount, and
        // is then taken out of the cart.
        for (JSONObject item : items) {
            JSONObject size = db.one("product_sizes", "PSIZE_ID", v(item, "PSIZE_ID"));
            JSONObject product = db.one("products", "PRODUCT_ID", v(item, "PRODUCT_ID"));
            db.add("order_items", row("OD_ID", db.nextId("order_items", "OD_ID"), "ORDER_ID", orderId,
                    "PRODUCT_ID", v(product, "PRODUCT_ID"), "PRODUCT_NAME", v(product, "PRODUCT_NAME"), "PS_ID", v(size, "PSIZE_ID"),
                    "UNIT_NAME", v(size, "SIZE_NAME") + " " + v(size, "UNIT_NAME"), "PRICE", v(size, "PRICE"), "DISCOUNT", v(size, "DISCOUNT"),
                    "QTY", v(item, "QTY"), "STATUS", "Pending", "REG_DATE", today(), "PRODUCT_IMAGE", v(product, "PRODUCT_IMAGE")));
            db.remove("cart", item);
        }
        // The wallet is debited only for the capped amount, and only after the order exists, so
        // the debit remark can name the order id.
        if (wallet > 0) walletEntry(user, "Debited", wallet, "Used for order " + orderId);
        // The answer carries the stored order in DATA1 and the balance left after the debit.
        return ok("Order placed successfully").put("ID", orderId).put("DATA1", new JSONArray().put(copy(order)))
                .put("UserWalletAmount", money(walletBalance(user)));
    }

    /** Rating an order; only a Completed order of this user can be rated. */
    private JSONObject feedback(JSONObject p) throws Exception {
        String user = s(p, "USER_ID"), orderId = s(p, "ORDER_ID");
        JSONObject order = db.one("orders", "ORDER_ID", orderId, "USER_ID", user);
        // An order that is not this user's, or one in any status but Completed, cannot be rated.
        if (order == null || !v(order, "STATUS").equals("Completed")) return fail("Only a completed order can be rated");
        JSONObject old = db.one("feedback", "ORDER_ID", orderId, "USER_ID", user);
        // A second rating replaces the first and gets a new UF_ID.
        if (old != null) db.remove("feedback", old);
        String id = db.nextId("feedback", "UF_ID");
        db.add("feedback", row("UF_ID", id, "USER_ID", user, "ORDER_ID", orderId, "RATING", s(p, "RATING"),
                "RATING_MESSAGE", s(p, "RATING_MESSAGE"), "POST_PHOTO", "", "REG_DATE", today(), "STATUS", "New"));
        return ok().put("ID", id);
    }

    // ------------------------------------------------------------------ plots

    private List<JSONObject> plotRows(List<JSONObject> plots) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject plot : plots) {
            String crop = v(plot, "CROP_ID");
            // Each plot copy gets the names of its crop, chatani type, variety and soil, each null
            // when its id is empty or unknown. It also gets the package STATUS from packageState,
            // and IsCropHarvesting is Yes once any harvest exists for the plot.
            out.add(copy(plot)
                    .put("CROP_NAME", lookup("crops", "CROP_ID", crop, "CROP_NAME"))
                    .put("CROP_IMAGE", lookup("crops", "CROP_ID", crop, "CROP_IMAGE"))
                    .put("CHATANI_TYPE", lookup("chatani_types", "CHATANI_ID", v(plot, "CHATANI_ID"), "CHATANI_TYPE"))
                    .put("V_NAME", lookup("varieties", "CROPVARIETY_ID", v(plot, "CROPVARIETY_ID"), "CROPVARIETY_NAME"))
                    .put("ST_NAME", lookup("soil_types", "ST_ID", v(plot, "ST_ID"), "ST_NAME"))
                    .put("STATUS", v(packageState(plot), "STATUS"))
                    .put("IsCropHarvesting", db.one("harvests", "PlotID", v(plot, "PLOT_ID")) != null ? "Yes" : "No"));
        }
        return out;
    }

    private JSONObject plotSave(JSONObject p) throws Exception {
        // These keys are written only when the request holds them, on add and edit alike, and the
        // text null is stored as empty.
        String[] keys = {"CROP_ID", "CROPVARIETY_ID", "CHATANI_ID", "ST_ID", "WATER_SOURCE", "PLOT_SRUCTURE", "CULTIVATION_TYPE",
                "METHOD_OF_WATER", "CROP_DISTANCE", "EXPORT_LOCAL", "PLOT_AREA", "LATITUDE_1", "LONGITUDE_1", "LATITUDE_2",
                "LONGTUDE_2", "PREVIOUS_YEAR_PROBLEM"};
        String user = s(p, "USER_ID");
        // The user must exist for both ADD and EDIT.
        if (db.one("users", "USER_ID", user) == null) return fail("No such user");
        JSONObject plot;
        if (s(p, "TASK").equals("ADD")) {
            if (db.one("crops", "CROP_ID", s(p, "CROP_ID")) == null) return fail("Select a crop");
            String id = db.nextId("plots", "PLOT_ID");
            // Plots are numbered per user by counting before the add. A user's third plot is
            // called "<crop name> 3", because all of the user's plots are counted, not only that
            // crop's.
            String number = String.valueOf(db.where("plots", "USER_ID", user).size() + 1);
            // BAHAR_ID comes from EXTRA1, and EDIT_STATUS starts at Yes.
            plot = db.add("plots", row("PLOT_ID", id, "USER_ID", user, "PLOT_NAME",
                    lookup("crops", "CROP_ID", s(p, "CROP_ID"), "CROP_NAME") + " " + number, "NEW_PLOT_NAME", number,
                    "BAHAR_ID", s(p, "EXTRA1"), "REG_DATE", today(), "EDIT_STATUS", "Yes"));
        } else if (s(p, "TASK").equals("EDIT")) {
            plot = db.one("plots", "PLOT_ID", s(p, "PLOT_ID"), "USER_ID", user);
            if (plot == null) return fail("No such plot");
        } else {
            return fail("Unknown TASK");
        }
        for (String key : keys) {
            if (p.has(key)) plot.put(key, s(p, key).equals("null") ? "" : s(p, key));
        }
        // SOWING_DATE arrives as MM/dd/yyyy and is stored as dd/MM/yyyy, the pattern that
        // daysSince and addDays read. Text that does not parse is stored as sent.
        if (!s(p, "SOWING_DATE").isEmpty()) plot.put("SOWING_DATE", reformat(s(p, "SOWING_DATE"), "MM/dd/yyyy"));
        // ID and DATA1 both carry the plot id.
        return ok().put("ID", v(plot, "PLOT_ID")).put("DATA1", new JSONArray().put(row("PLOT_ID", v(plot, "PLOT_ID"))));
    }

    private JSONObject harvest(JSONObject p) throws Exception {
        String plotId = s(p, "PlotID");
        // This endpoint reads the mixed-case keys PlotID and UserID, and the plot must belong to
        // that user.
        if (db.one("plots", "PLOT_ID", plotId, "USER_ID", s(p, "UserID")) == null) return fail("No such plot");
        double export = num(s(p, "ExportTonnage")), local = num(s(p, "LocalTonnage")), bedana = num(s(p, "BedanaTonnage"));
        // When Tonnage is not sent, it is the sum of the three kinds, so 4, 2.5 and 0.5 give 7. A
        // Tonnage that is sent is kept as is, even when it differs from the sum.
        String total = s(p, "Tonnage").isEmpty() ? money(export + local + bedana) : s(p, "Tonnage");
        String id = db.nextId("harvests", "PH_ID");
        // Only the harvest date is reformatted from MM/dd/yyyy; PlantationDate is stored as sent.
        db.add("harvests", row("PH_ID", id, "UserID", s(p, "UserID"), "PlotID", plotId,
                "PlotHarvestingDays", s(p, "PlotHarvestingDays"), "PlotHarvestingDate", reformat(s(p, "PlotHarvestingDate"), "MM/dd/yyyy"),
                "PlantationDate", s(p, "PlantationDate"), "ExportTonnage", money(export), "LocalTonnage", money(local),
                "BedanaTonnage", money(bedana), "Tonnage", total, "PlotHarvestingPhoto", image(s(p, "PlotHarvestingPhoto"), ""),
                "REG_DATE", today()));
        return ok().put("ID", id);
    }

    /**
     * The plot's package as PlotDashboardActivity reads it: the latest paid purchase, Active while
     * its days last, else Expired; a plot nobody paid for is Inactive.
     */
    private JSONObject packageState(JSONObject plot) throws Exception {
        JSONObject latest = null;
        // Among the plot's paid purchases, the last one with a transaction id wins, in the order
        // the store lists them.
        for (JSONObject buy : db.where("plot_packages", "PLOT_ID", v(plot, "PLOT_ID"), "PAYMENT_STATUS", "SUCCESS")) {
            if (!v(buy, "TRANSACTION_ID").isEmpty()) latest = buy;
        }
        if (latest == null) {
            return row("PACKAGE_NAME", "", "PACKAGE_DAY", "0", "STATUS", "Inactive", "PAYMENT_DATE", null,
                    "SCHEDULE_STATUS", "Inactive", "QUESTION_STATUS", "Inactive");
        }
        // An unreadable PAYMENT_DATE gives an age of 0 through daysSince, so that purchase counts
        // as Active.
        long age = daysSince(v(latest, "PAYMENT_DATE"));
        // Active covers PACKAGE_DAY days, starting on the payment day. With 30 days, a purchase 29
        // days old is Active and one 30 days old is Expired. A payment date in the future gives
        // Expired too.
        String status = age >= 0 && age < num(v(latest, "PACKAGE_DAY")) ? "Active" : "Expired";
        // Schedule and question access always carry the same status as the package.
        return row("PACKAGE_NAME", v(latest, "PACKAGE_NAME"), "PACKAGE_DAY", v(latest, "PACKAGE_DAY"), "STATUS", status,
                "PAYMENT_DATE", v(latest, "PAYMENT_DATE"), "SCHEDULE_STATUS", status, "QUESTION_STATUS", status);
    }

    private JSONObject plotPackage(JSONObject p) throws Exception {
        // The plot must belong to the user, and the answer is the single packageState row.
        JSONObject plot = db.one("plots", "PLOT_ID", s(p, "PLOT_ID"), "USER_ID", s(p, "USER_ID"));
        if (plot == null) return fail("No such plot");
        return ok(List.of(packageState(plot)), p);
    }

    /**
     * Records a package purchase as the app sends it after the payment. It counts as paid only with
     * PAYMENT_STATUS SUCCESS and a transaction id; the wallet amount used (EXTRA1) is debited.
     */
    private JSONObject buyPackage(JSONObject p) throws Exception {
        String user = s(p, "USER_ID");
        JSONObject plot = db.one("plots", "PLOT_ID", s(p, "PLOT_ID"), "USER_ID", user);
        JSONObject pack = db.one("packages", "PACKAGE_ID", s(p, "PACKAGE_ID"));
        if (plot == null || pack == null) return fail("No such plot or package");
        // EXTRA1 is the wallet amount used, and it may not exceed the balance.
        double wallet = num(s(p, "EXTRA1"));
        if (wallet > walletBalance(user) + 0.001) return fail("Not enough wallet balance");
        boolean paid = s(p, "PAYMENT_STATUS").equalsIgnoreCase("SUCCESS") && !s(p, "TRANSACTION_ID").isEmpty();
        String id = db.nextId("plot_packages", "PP_ID");
        // Every attempt is stored. Unpaid ones are marked Failed, which packageState filters out.
        db.add("plot_packages", row("PP_ID", id, "USER_ID", user, "PLOT_ID", s(p, "PLOT_ID"), "PACKAGE_ID", s(p, "PACKAGE_ID"),
                "PACKAGE_NAME", v(pack, "PACKAGE_NAME"), "PACKAGE_DAY", v(pack, "PACKAGE_DAY"), "AMOUNT", v(pack, "AMOUNT"),
                "TRANSACTION_ID", s(p, "TRANSACTION_ID"), "PAYMENT_STATUS", paid ? "SUCCESS" : "Failed",
                "PAYMENT_TYPE", s(p, "PAYMENT_TYPE"), "WALLET_USED", money(wallet), "PAYMENT_DATE", today()));
        // A failed payment answers with fail and does not debit the wallet.
        if (!paid) return fail("Payment not completed").put("UserWalletAmount", money(walletBalance(user)));
        if (wallet > 0) walletEntry(user, "Debited", wallet, "Used for plot package " + v(pack, "PACKAGE_NAME"));
        return ok("Package purchased").put("ID", id).put("UserWalletAmount", money(walletBalance(user)));
    }

    /** Current (still to come) or Previous (past) tasks of the plot's crop schedule. */
    private JSONObject schedules(JSONObject p) throws Exception {
        JSONObject plot = db.one("plots", "PLOT_ID", s(p, "PLOT_ID"));
        if (plot == null) return fail("No such plot");
        // The plot's age in days since sowing. It is 0 when there is no readable sowing date or
        // the date lies ahead.
        long age = Math.max(0, daysSince(v(plot, "SOWING_DATE")));
        boolean current = !s(p, "EXTRA1").equals("Previous");
        List<JSONObject> out = new ArrayList<>();
        // Tasks are picked by the plot's crop and the requested SCHEDULE_TYPE.
        for (JSONObject task : db.where("schedules", "CROP_ID", v(plot, "CROP_ID"), "SCHEDULE_TYPE", s(p, "SCHEDULE_TYPE"))) {
            String chatani = v(task, "CHATANI_ID");
            // A task with no CHATANI_ID, or no PRUNING_TYPE, applies to every plot. A task with a
            // value must match the plot's chatani type or the requested pruning type; an empty
            // requested pruning type skips that test.
            if (!chatani.isEmpty() && !chatani.equals(v(plot, "CHATANI_ID"))) continue;
            if (!s(p, "PRUNING_TYPE").isEmpty() && !v(task, "PRUNING_TYPE").isEmpty() && !v(task, "PRUNING_TYPE").equals(s(p, "PRUNING_TYPE"))) continue;
            long day = (long) num(v(task, "SCHEDULE_DAY"));
            // Current tasks are those due today or later, and previous ones those before. On day
            // 10 after sowing, a task for day 10 is current and one for day 9 is previous.
            if (current != (day >= age)) continue;
            boolean done = db.one("schedule_done", "PLOT_ID", v(plot, "PLOT_ID"), "SCHEDULE_ID", v(task, "SCHEDULE_ID")) != null;
            // SCHEDULE_DATE is the sowing date plus the task's day, or null when the sowing date
            // is unreadable.
            out.add(copy(task).put("SCHEDULE_DATE", addDays(v(plot, "SOWING_DATE"), day)).put("IS_COMPLETED", done ? "Yes" : "No"));
        }
        // Sorted by day number, earliest first, whatever order the store gave.
        out.sort(Comparator.comparingDouble(t -> num(v(t, "SCHEDULE_DAY"))));
        return ok(out, p);
    }

    private JSONObject scheduleDone(JSONObject p) throws Exception {
        String plot = s(p, "PLOT_ID"), task = s(p, "SCHEDULE_ID");
        if (db.one("plots", "PLOT_ID", plot, "USER_ID", s(p, "USER_ID")) == null) return fail("No such plot");
        if (db.one("schedules", "SCHEDULE_ID", task) == null) return fail("No such schedule");
        // Marking a task done twice still keeps a single row.
        if (db.one("schedule_done", "PLOT_ID", plot, "SCHEDULE_ID", task) == null) {
            db.add("schedule_done", row("PLOT_ID", plot, "SCHEDULE_ID", task, "USER_ID", s(p, "USER_ID"), "REG_DATE", today()));
        }
        // Diary entries written for this task are set to Completed as well.
        for (JSONObject entry : db.where("diary", "PLOT_ID", plot, "SCHEDULE_ID", task)) entry.put("STATUS", "Completed");
        return ok();
    }

    private JSONObject diarySave(JSONObject p) throws Exception {
        String[] keys = {"TITLE", "DESCRIPTION", "FUN_PARAMETER", "DISEASE_PEST", "PHI"};
        JSONObject plot = db.one("plots", "PLOT_ID", s(p, "PLOT_ID"), "USER_ID", s(p, "USER_ID"));
        if (plot == null) return fail("No such plot");
        JSONObject entry;
        // A new entry is Pending, gets a new PD_ID and is named after the plot's age, such as Day
        // 12. An edit finds the entry by the PD_ID in EXTRA1, within the plot.
        if (s(p, "TASK").equals("ADD")) {
            entry = db.add("diary", row("PD_ID", db.nextId("diary", "PD_ID"), "USER_ID", s(p, "USER_ID"), "PLOT_ID", s(p, "PLOT_ID"),
                    "SCHEDULE_ID", s(p, "SCHEDULE_ID"), "STATUS", "Pending", "DAY_NAME", "Day " + Math.max(0, daysSince(v(plot, "SOWING_DATE"))),
                    "REG_DATE", today()));
        } else {
            entry = db.one("diary", "PD_ID", s(p, "EXTRA1"), "PLOT_ID", s(p, "PLOT_ID"));
            if (entry == null) return fail("No such diary entry");
        }
        // All five text fields are overwritten, so any field missing from an edit becomes empty.
        for (String key : keys) entry.put(key, s(p, key));
        return ok().put("ID", v(entry, "PD_ID"));
    }

    // ------------------------------------------------------------------ FAQ, disease, observation, reports

    private JSONObject faqDisease(JSONObject p) throws Exception {
        // TASK FAQ lists by crop and by the category in CAT_ID. Any other TASK lists the diseases
        // of category CAT_ID.
        if (s(p, "TASK").equals("FAQ")) return ok(db.where("faqs", "CROP_ID", s(p, "CROP_ID"), "FQC_ID", s(p, "CAT_ID")), p);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject disease : db.where("diseases", "DC_ID", s(p, "CAT_ID"))) {
            // A disease without a crop, or a request without one, matches any crop.
            if (s(p, "CROP_ID").isEmpty() || v(disease, "CROP_ID").isEmpty() || v(disease, "CROP_ID").equals(s(p, "CROP_ID"))) out.add(disease);
        }
        return ok(out, p);
    }

    /** The crop's observation days with their questions, each with the answer picked for this plot. */
    private JSONObject observationQuestions(JSONObject p) throws Exception {
        // EXTRA3 names the plot whose picked answers are shown.
        String plot = s(p, "EXTRA3");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject day : db.where("observation_days", "CROP_ID", s(p, "CROP_ID"))) {
            JSONArray questions = new JSONArray();
            for (JSONObject q : db.where("observation_questions", "COD_ID", v(day, "COD_ID"))) {
                JSONObject answer = db.one("observation_answers", "PLOT_ID", plot, "Q_ID", v(q, "Q_ID"));
                // ANSWER is the text of the picked option, or empty when the question is
                // unanswered.
                questions.put(copy(q).put("ANSWER", answer == null ? "" : lookup("observation_options", "QA_ID", v(answer, "QA_ID"), "ANSWER")));
            }
            out.add(copy(day).put("QuestionList", questions));
        }
        return ok(out, p);
    }

    private JSONObject observationOptions(JSONObject p) throws Exception {
        List<JSONObject> options = db.where("observation_options", "Q_ID", s(p, "Q_ID"));
        // An empty option list gives a fail rather than an empty success.
        return options.isEmpty() ? fail("No options") : ok(options, p);
    }

    /** Keeps the option picked for a question of the plot (a later pick replaces it). */
    private JSONObject observationAnswer(JSONObject p) throws Exception {
        // The option must belong to the question that was sent.
        if (db.one("observation_options", "QA_ID", s(p, "QA_ID"), "Q_ID", s(p, "Q_ID")) == null) return fail("No such option");
        JSONObject old = db.one("observation_answers", "PLOT_ID", s(p, "PLOT_ID"), "Q_ID", s(p, "Q_ID"));
        if (old != null) db.remove("observation_answers", old);
        // Answers start unsubmitted, and ObservationCart/1 later marks them submitted.
        db.add("observation_answers", row("USER_ID", s(p, "USER_ID"), "PLOT_ID", s(p, "PLOT_ID"), "CROP_ID", s(p, "CROP_ID"),
                "COD_ID", s(p, "COD_ID"), "Q_ID", s(p, "Q_ID"), "QA_ID", s(p, "QA_ID"), "SUBMITTED", "No"));
        return ok();
    }

    private JSONObject observationSubmit(JSONObject p) throws Exception {
        // Only this user's unsubmitted answers for the plot are submitted. When none are left,
        // even after an earlier submit, the call fails.
        List<JSONObject> answers = db.where("observation_answers", "PLOT_ID", s(p, "PLOT_ID"), "USER_ID", s(p, "USER_ID"), "SUBMITTED", "No");
        if (answers.isEmpty()) return fail("Answer the questions first");
        for (JSONObject answer : answers) answer.put("SUBMITTED", "Yes").put("REG_DATE", today());
        return ok("Observation submitted");
    }

    /**
     * Request and column keys of the nutrient readings. NUTRIENT_NAMES holds the shown name at the
     * same index, so the two arrays must keep the same length and order.
     */
    private static final String[] NUTRIENTS = {"NITROGEN", "PHOSFORUS", "POTASIUM", "CALSIUM", "SALPHUR", "MAGNESIUM", "FEROUS",
            "MANGNISE", "ZINK", "BORON", "MOLIBHEBAM", "PH", "EC", "CARBON", "NitrateNitrogen", "AmmonicalNitrogen", "Copper",
            "Chloride", "Sodium", "CalciumCarbonate", "OrganicCarbon", "BiCarbonate", "Carbonate", "Mgca", "SAR"};
    private static final String[] NUTRIENT_NAMES = {"Nitrogen", "Phosphorus", "Potassium", "Calcium", "Sulphur", "Magnesium", "Iron",
            "Manganese", "Zinc", "Boron", "Molybdenum", "pH", "EC", "Carbon", "Nitrate nitrogen", "Ammonical nitrogen", "Copper",
            "Chloride", "Sodium", "Calcium carbonate", "Organic carbon", "Bicarbonate", "Carbonate", "Mg/Ca", "SAR"};

    private JSONObject reportSave(JSONObject p) throws Exception {
        if (db.one("plots", "PLOT_ID", s(p, "PLOT_ID"), "USER_ID", s(p, "USER_ID")) == null) return fail("No such plot");
        if (db.one("report_types", "REPORT_ID", s(p, "REPORT_ID")) == null) return fail("Select the report type");
        String id = db.nextId("reports", "RR_ID");
        // SAMPLE_DATE is reformatted from MM/dd/yyyy, while SOWING_DATE comes from EXTRA1 and is
        // stored as sent. reports later needs both in dd/MM/yyyy to count the days between them.
        JSONObject report = row("RR_ID", id, "REPORT_ID", s(p, "REPORT_ID"), "USER_ID", s(p, "USER_ID"), "PLOT_ID", s(p, "PLOT_ID"),
                "CROP_ID", s(p, "CROP_ID"), "LAB_NAME", s(p, "LAB_NAME"), "DESCRIPTION", s(p, "DESCRIPTION"),
                "REPORT_PHOTO", image(s(p, "REPORT_PHOTO"), ""), "STATUS", "New", "SAMPLE_DATE", reformat(s(p, "SAMPLE_DATE"), "MM/dd/yyyy"),
                "SOWING_DATE", s(p, "EXTRA1"), "REG_DATE", today());
        // Every nutrient key is stored, and empty when not sent.
        for (String key : NUTRIENTS) report.put(key, s(p, key));
        db.add("reports", report);
        return ok("Report added").put("ID", id);
    }

    /** The plot's lab reports; the two record texts sum up the readings as HTML. */
    private JSONObject reports(JSONObject p) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject report : newestFirst(db.where("reports", "USER_ID", s(p, "USER_ID"), "PLOT_ID", s(p, "PLOT_ID")), "RR_ID")) {
            StringBuilder major = new StringBuilder(), minor = new StringBuilder();
            for (int i = 0; i < NUTRIENTS.length; i++) {
                String value = v(report, NUTRIENTS[i]);
                // Empty readings are skipped. Nitrogen, phosphorus, potassium, pH and EC (indexes
                // 0 to 2, 11 and 12) go to TOTAL_RECORD and the rest to TOTAL_RECORD1, each as a
                // bold name, " : ", the value and a line break. For example, NITROGEN 120 gives
                // <b>Nitrogen</b> : 120<br>.
                if (!value.isEmpty()) (i < 3 || i == 11 || i == 12 ? major : minor).append("<b>").append(NUTRIENT_NAMES[i]).append("</b> : ").append(value).append("<br>");
            }
            // Days from sowing to sample. When either date fails to parse as dd/MM/yyyy,
            // CHATANI_REPORT_DATE is null.
            long days = daysBetween(v(report, "SOWING_DATE"), v(report, "SAMPLE_DATE"));
            out.add(copy(report).put("REPORT_NAME", lookup("report_types", "REPORT_ID", v(report, "REPORT_ID"), "REPORT_NAME"))
                    .put("CROP_NAME", lookup("crops", "CROP_ID", v(report, "CROP_ID"), "CROP_NAME"))
                    .put("CHATANI_REPORT_DATE", days == Long.MIN_VALUE ? JSONObject.NULL : String.valueOf(days))
                    .put("TOTAL_RECORD", major.toString()).put("TOTAL_RECORD1", minor.toString()));
        }
        return ok(out, p);
    }

    // ------------------------------------------------------------------ expert questions

    private List<JSONObject> questionRows(List<JSONObject> questions) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : questions) {
            // The user and plot may be missing. col then gives null for the user's name and
            // number, and the plot fields are left out.
            JSONObject user = db.one("users", "USER_ID", v(q, "USER_ID"));
            JSONObject plot = db.one("plots", "PLOT_ID", v(q, "PLOT_ID"));
            JSONObject row = copy(q).put("FAQC_NAME", lookup("question_categories", "FQC_ID", v(q, "FQC_ID"), "FAQC_NAME"))
                    .put("FULL_NAME", col(user, "FULL_NAME"))
                    .put("MOBILE_NUMBER", col(user, "MOBILE_NUMBER"));
            if (plot != null) {
                // Plot names come from plotRows, so they match the plot list. V_NAME is answered
                // as CROPVARIETY_NAME, and PLOT_DAY is the days since sowing, at least 0.
                JSONObject view = plotRows(List.of(plot)).get(0);
                for (String key : new String[]{"PLOT_NAME", "CROP_NAME", "ST_NAME", "CHATANI_TYPE", "EXPORT_LOCAL"}) row.put(key, col(view, key));
                row.put("CROPVARIETY_NAME", col(view, "V_NAME")).put("PLOT_DAY", String.valueOf(Math.max(0, daysSince(v(plot, "SOWING_DATE")))));
            }
            out.add(row);
        }
        return out;
    }

    private JSONObject askQuestion(JSONObject p) throws Exception {
        JSONObject plot = db.one("plots", "PLOT_ID", s(p, "PLOT_ID"), "USER_ID", s(p, "USER_ID"));
        if (plot == null) return fail("No such plot");
        String id = db.nextId("questions", "NEWQUETION_ID");
        // A new question is Pending, with EXTRA1 as its category. QUE_ANSWER starts null, which v
        // reads as empty, and an empty QUE_ANSWER is what marks a question unsolved for the
        // agronomist list.
        db.add("questions", row("NEWQUETION_ID", id, "USER_ID", s(p, "USER_ID"), "PLOT_ID", s(p, "PLOT_ID"),
                "NEWQUETION", s(p, "NEWQUETION"), "DESCRIPTION", s(p, "DESCRIPTION"), "REG_DATE", today(), "STATUS", "Pending",
                "QUESTIO_TIME", time(), "IMAGE_URL", image(s(p, "IMAGE_URL"), ""), "ADMIN_IMG", "", "SOLVED_DATETIME", null,
                "VIDEO_URL", "", "LIKE_STATUS", "No", "LIKE_DATE", null, "QUE_ANSWER", null, "FQC_ID", s(p, "EXTRA1"),
                "AUDIO_URL", "", "LANG_ID", s(p, "LANG_ID"), "ADMIN_ID", null));
        // The new id is also sent as Column1 in DATA1.
        return ok("Question sent").put("ID", id).put("DATA1", new JSONArray().put(row("Column1", id)));
    }

    /** A file sent as multipart; Add_ToDoList_PDF attaches it to question ID as its audio. */
    private JSONObject upload(JSONObject p) throws Exception {
        String url = s(p, "FILE");
        // Only a FILE value starting with http is taken.
        if (!url.startsWith("http")) return fail("No file");
        // Add_ToDoList_PDF stores the URL as the AUDIO_URL of the question in ID. Any other TYPE
        // only echoes the URL back.
        if (s(p, "TYPE").equals("Add_ToDoList_PDF")) {
            JSONObject q = db.one("questions", "NEWQUETION_ID", s(p, "ID"));
            if (q == null) return fail("No such question");
            q.put("AUDIO_URL", url);
        }
        return ok().put("DATA", new JSONArray().put(row("FILE_URL", url)));
    }

    private JSONObject agronomist(JSONObject p) throws Exception {
        switch (s(p, "TASK")) {
            case "UNSOLVED_QUESTION": {
                List<JSONObject> open = new ArrayList<>();
                // Open questions are those with an empty QUE_ANSWER, from all users.
                for (JSONObject q : db.all("questions")) if (v(q, "QUE_ANSWER").isEmpty()) open.add(q);
                return ok(questionRows(newestFirst(open, "NEWQUETION_ID")), p);
            }
            case "OLD_QUESTION": // the caller sends the plot id as USER_ID
                return ok(questionRows(newestFirst(db.where("questions", "PLOT_ID", s(p, "USER_ID")), "NEWQUETION_ID")), p);
            case "DATABANK_CATEGORY": return ok(db.all("databank_categories"), p);
            case "DATABANK_QUESTION": return ok(db.where("databank_questions", "DT_ID", s(p, "EXTRA1")), p);
            default: return fail("Unknown TASK");
        }
    }

    private JSONObject answerQuestion(JSONObject p) throws Exception {
        JSONObject q = db.one("questions", "NEWQUETION_ID", s(p, "QUESTION_ID"));
        if (q == null) return fail("No such question");
        if (s(p, "QUE_ANSWER").isEmpty()) return fail("Enter the answer");
        // An answer sets STATUS to Solved and stamps SOLVED_DATETIME as dd/MM/yyyy hh:mm a. The
        // answerer's stored image is kept unless new data is sent.
        q.put("QUE_ANSWER", s(p, "QUE_ANSWER")).put("VIDEO_URL", s(p, "VIDEO_URL")).put("ADMIN_ID", s(p, "ADMIN_ID"))
                .put("ADMIN_IMG", image(s(p, "ADMIN_IMG"), v(q, "ADMIN_IMG"))).put("STATUS", "Solved")
                .put("SOLVED_DATETIME", today() + " " + time());
        return ok("Answer sent").put("ID", v(q, "NEWQUETION_ID"));
    }

    // ------------------------------------------------------------------ quiz

    /** DATA: the quiz questions this user has not answered; DATA1: the answered ones with the pick. */
    private JSONObject quiz(JSONObject p) throws Exception {
        String user = s(p, "USER_ID");
        List<JSONObject> open = new ArrayList<>();
        JSONArray answered = new JSONArray();
        for (JSONObject q : db.all("quiz_questions")) {
            String correct = v(q, "ANSWER_ID");
            JSONObject answer = db.one("quiz_answers", "USER_ID", user, "FO_ID", v(q, "FO_ID"));
            // A question the user has answered goes to DATA1 with the right option id and the
            // picked one. Only unanswered questions go to DATA with their options.
            if (answer != null) {
                answered.put(row("FO_ID", v(q, "FO_ID"), "ANSWER_ID", correct, "FARMER_ANSWER", v(answer, "FOO_ID")));
                continue;
            }
            JSONArray options = new JSONArray();
            for (JSONObject o : db.where("quiz_options", "FO_ID", v(q, "FO_ID"))) {
                // Each option is marked with IS_ANSWER and carries the right option id, so the
                // answer is known on the device before it is sent.
                options.put(copy(o).put("IS_ANSWER", v(o, "FOO_ID").equals(correct) ? "Yes" : "No").put("ANSWER_ID", correct));
            }
            open.add(row("FO_ID", v(q, "FO_ID"), "QUESTION", v(q, "QUESTION"), "IS_COMPLETED", "No", "ANSWER_ID", correct,
                    "QuestionOptionList", options));
        }
        return ok(open, p).put("DATA1", answered);
    }

    /** One answer: a right pick scores the seconds left (at least 1), a wrong or missed one 0. */
    private JSONObject quizAnswer(JSONObject p) throws Exception {
        String user = s(p, "USER_ID"), question = s(p, "FO_ID");
        JSONObject q = db.one("quiz_questions", "FO_ID", question);
        if (q == null) return fail("No such question");
        // Only the first answer per user and question is kept.
        if (db.one("quiz_answers", "USER_ID", user, "FO_ID", question) != null) return fail("Already answered");
        boolean right = s(p, "FOO_ID").equals(v(q, "ANSWER_ID"));
        // With 12 seconds left a right pick scores 12, while 0 or a missing EXTRA1 still scores 1.
        // Fractions of a second are cut.
        int points = right ? Math.max(1, (int) num(s(p, "EXTRA1"))) : 0;
        String id = db.nextId("quiz_answers", "QA_ID");
        db.add("quiz_answers", row("QA_ID", id, "USER_ID", user, "FO_ID", question, "FOO_ID", s(p, "FOO_ID"),
                "SECONDS_LEFT", s(p, "EXTRA1"), "POINTS", String.valueOf(points)));
        return ok(right ? "Right answer" : "Wrong answer").put("ID", id);
    }

    /** DATA[0]: this user's rank and points; DATA1: the leaderboard of everyone who played. */
    private JSONObject quizResult(JSONObject p) throws Exception {
        Map<String, Integer> points = new LinkedHashMap<>();
        // Points are summed per user over all stored answers. Insertion order only matters until
        // the sort below.
        for (JSONObject a : db.all("quiz_answers")) points.merge(v(a, "USER_ID"), (int) num(v(a, "POINTS")), Integer::sum);
        List<String> players = new ArrayList<>(points.keySet());
        // Highest points first; ties are ordered by user id read as a number.
        players.sort(Comparator.comparing((String u) -> -points.get(u)).thenComparing(u -> num(u)));
        List<JSONObject> board = new ArrayList<>();
        for (String u : players) {
            JSONObject user = db.one("users", "USER_ID", u);
            // Users missing from the users table are left off the board, though their points still
            // count toward everyone's rank.
            if (user == null) continue;
            JSONObject view = profile(user);
            board.add(row("USER_ID", u, "FULL_NAME", v(user, "FULL_NAME"), "PROFILE_PHOTO", v(user, "PROFILE_PHOTO"),
                    "FARMER_RANK", String.valueOf(rank(points, points.get(u))), "FARMER_POINT", String.valueOf(points.get(u)),
                    "STATE_NAME", col(view, "STATE_NAME")));
        }
        // A user who never played has 0 points and ranks just below everyone with more.
        int mine = points.getOrDefault(s(p, "USER_ID"), 0);
        return ok(List.of(row("FARMER_RANK", String.valueOf(rank(points, mine)), "FARMER_POINT", String.valueOf(mine))), p)
                .put("DATA1", new JSONArray(board));
    }

    /**
     * Rank is one more than the number of players with strictly more points, so ties share a rank:
     * 30, 30 and 10 rank 1, 1 and 3.
     */
    private static int rank(Map<String, Integer> points, int score) {
        int better = 0;
        for (int other : points.values()) if (other > score) better++;
        return better + 1;
    }

    // ------------------------------------------------------------------ posts, blogs, research

    /** Feed (TYPE Post, EXTRA1 = a user for "my posts", CROP_ID a crop) or blogs, newest first. */
    private JSONObject posts(JSONObject p, String type) throws Exception {
        String viewer = s(p, "USER_ID");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject post : newestFirst(db.where("posts", "TYPE", type), "POST_ID")) {
            // EXTRA1 narrows the feed to one author, and only for posts. CROP_ID narrows both
            // posts and blogs to a crop.
            if (type.equals("Post") && !s(p, "EXTRA1").isEmpty() && !v(post, "USER_ID").equals(s(p, "EXTRA1"))) continue;
            if (!s(p, "CROP_ID").isEmpty() && !v(post, "CROP_ID").equals(s(p, "CROP_ID"))) continue;
            JSONObject user = db.one("users", "USER_ID", v(post, "USER_ID"));
            // Counts and the viewer's like come from post_actions. The author's name, number and
            // photo are null when that user is gone.
            out.add(withCounts(copy(post), "post_actions", v(post, "POST_ID"), viewer)
                    .put("FULL_NAME", col(user, "FULL_NAME"))
                    .put("MOBILE_NUMBER", col(user, "MOBILE_NUMBER"))
                    .put("PROFILE_PHOTO", col(user, "PROFILE_PHOTO"))
                    .put("CROP_NAME", lookup("crops", "CROP_ID", v(post, "CROP_ID"), "CROP_NAME")));
        }
        return ok(out, p);
    }

    private JSONObject withCounts(JSONObject item, String actions, String id, String viewer) throws Exception {
        // Likes and comments are told apart by TYPE Like and COMMENT. Both action tables key the
        // item as POST_ID, research included. IS_LIKE is Yes when the viewer has a Like row.
        return item.put("LIKE_COUNT", String.valueOf(db.where(actions, "POST_ID", id, "TYPE", "Like").size()))
                .put("COMMENT_COUNT", String.valueOf(db.where(actions, "POST_ID", id, "TYPE", "COMMENT").size()))
                .put("IS_LIKE", db.one(actions, "POST_ID", id, "TYPE", "Like", "USER_ID", viewer) != null ? "Yes" : "No");
    }

    private JSONObject postSave(JSONObject p) throws Exception {
        String task = s(p, "TASK"), user = s(p, "USER_ID");
        JSONObject post;
        if (task.equals("ADD")) {
            if (db.one("users", "USER_ID", user) == null) return fail("No such user");
            // A post needs a title or a description.
            if (s(p, "POST_TITLE").isEmpty() && s(p, "POST_DESCRIPTION").isEmpty()) return fail("Write something to post");
            // The new row starts with only its ids, type and date, and the shared lines below fill
            // the rest for both ADD and EDIT.
            post = db.add("posts", row("POST_ID", db.nextId("posts", "POST_ID"), "USER_ID", user, "TYPE", "Post", "REG_DATE", today()));
        } else {
            // Edit and delete find the post by the id in EXTRA1, and only among the user's own
            // posts.
            post = db.one("posts", "POST_ID", s(p, "EXTRA1"), "USER_ID", user);
            if (post == null) return fail("No such post of yours");
            if (task.equals("DELETE")) {
                db.remove("posts", post);
                // Deleting a post also removes its likes and comments.
                for (JSONObject a : db.where("post_actions", "POST_ID", v(post, "POST_ID"))) db.remove("post_actions", a);
                return ok("Post deleted").put("ID", v(post, "POST_ID"));
            }
            if (!task.equals("EDIT")) return fail("Unknown TASK");
        }
        // Crop, title and description take the values sent, even when they are empty. The image
        // keeps the stored one unless new data arrives.
        post.put("CROP_ID", s(p, "CROP_ID")).put("POST_TITLE", s(p, "POST_TITLE")).put("POST_DESCRIPTION", s(p, "POST_DESCRIPTION"))
                .put("POST_IMAGE", image(s(p, "POST_IMAGE"), v(post, "POST_IMAGE")));
        return ok(task.equals("ADD") ? "Post added" : "Post updated").put("ID", v(post, "POST_ID"));
    }

    /** TYPE Like toggles this user's like; TYPE COMMENT adds REMARK; DATA then holds the comments. */
    private JSONObject likeOrComment(JSONObject p, String actions, String idKey) throws Exception {
        String id = s(p, "POST_ID"), user = s(p, "USER_ID");
        // For research the item is looked up in research under idKey, but the action rows still
        // key it as POST_ID, taken from the same request field.
        boolean exists = actions.equals("post_actions") ? db.one("posts", "POST_ID", id) != null : db.one("research", idKey, id) != null;
        if (!exists || db.one("users", "USER_ID", user) == null) return fail("No such item");
        // Like is compared without case, and any other TYPE is taken as a comment.
        if (s(p, "TYPE").equalsIgnoreCase("Like")) {
            JSONObject like = db.one(actions, "POST_ID", id, "USER_ID", user, "TYPE", "Like");
            // A second Like by the same user removes the first, so Like toggles, and the answer's
            // ID is the removed row's id.
            if (like != null) {
                db.remove(actions, like);
                return ok("Unliked").put("ID", v(like, "PC_ID"));
            }
            String pc = db.nextId(actions, "PC_ID");
            db.add(actions, row("PC_ID", pc, "POST_ID", id, "USER_ID", user, "TYPE", "Like", "REMARK", "", "REG_DATE", today()));
            return ok("Liked").put("ID", pc);
        }
        if (s(p, "REMARK").isEmpty()) return fail("Write a comment");
        String pc = db.nextId(actions, "PC_ID");
        db.add(actions, row("PC_ID", pc, "POST_ID", id, "USER_ID", user, "TYPE", "COMMENT", "REMARK", s(p, "REMARK"), "REG_DATE", today()));
        // After a comment, DATA holds the item's full comment list.
        return ok("Comment added").put("ID", pc).put("DATA", new JSONArray(comments(actions, id)));
    }

    private List<JSONObject> comments(String actions, String id) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.where(actions, "POST_ID", id, "TYPE", "COMMENT")) {
            JSONObject user = db.one("users", "USER_ID", v(c, "USER_ID"));
            // Each comment carries its writer's name and photo, null when the user is gone.
            out.add(row("PC_ID", v(c, "PC_ID"), "REMARK", v(c, "REMARK"), "FULL_NAME", col(user, "FULL_NAME"),
                    "PROFILE_PHOTO", col(user, "PROFILE_PHOTO"), "REG_DATE", v(c, "REG_DATE")));
        }
        return out;
    }

    private JSONObject research(JSONObject p) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : newestFirst(db.all("research"), "RC_ID")) {
            // Research items come newest first, with the same counts and viewer like as posts.
            out.add(withCounts(copy(item), "research_actions", v(item, "RC_ID"), s(p, "USER_ID")));
        }
        return ok(out, p);
    }

    // ------------------------------------------------------------------ videos, audio, market rates

    private JSONObject videoAudio(JSONObject p) throws Exception {
        String crop = s(p, "CROP_ID");
        switch (s(p, "TASK")) {
            // EXTRA1 a category; none (the library's first page) lists every video
            case "Old": return ok(newestFirst(s(p, "EXTRA1").isEmpty() ? db.all("videos") : db.where("videos", "VC_ID", s(p, "EXTRA1")), "VIDEO_ID"), p);
            case "Crop Video": return ok(newestFirst(db.where("videos", "CROP_ID", crop), "VIDEO_ID"), p);
            // General live streams are those stored with an empty CROP_ID.
            case "Live": return ok(db.where("live", "CROP_ID", ""), p);
            case "Crop Live": return ok(db.where("live", "CROP_ID", crop), p);
            case "Audio": return ok(newestFirst(db.all("audios"), "AUDIO_ID"), p);
            case "Audio Crop": return ok(newestFirst(db.where("audios", "CROP_ID", crop), "AUDIO_ID"), p);
            default: return fail("Unknown TASK");
        }
    }

    /** The market's rates per kg, multiplied by the kg asked for (EXTRA1). */
    private JSONObject marketRates(JSONObject p) throws Exception {
        // Without EXTRA1 the rates stay per kg. MIN_PRICE 20 with EXTRA1 50 gives 1000, and a
        // non-numeric EXTRA1 gives 0.
        double kg = s(p, "EXTRA1").isEmpty() ? 1 : num(s(p, "EXTRA1"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rate : db.where("market_rates", "MARKET_ID", s(p, "MARKET_ID"))) {
            out.add(copy(rate).put("MIN_PRICE", money(kg * num(v(rate, "MIN_PRICE")))).put("MAX_PRICE", money(kg * num(v(rate, "MAX_PRICE")))));
        }
        return ok(out, p);
    }

    // ------------------------------------------------------------------ regional graph

    /**
     * Plots matching the crop, variety, pruning type, purpose and region, counted per day or week of
     * pruning (sowing date) or of harvest, with the share of each bar and the totals in DATA1.
     */
    private JSONObject graph(JSONObject p) throws Exception {
        List<JSONObject> plots = new ArrayList<>();
        for (JSONObject plot : db.all("plots")) {
            JSONObject owner = db.one("users", "USER_ID", v(plot, "USER_ID"));
            // Plots whose owner is gone are skipped. Each filter takes any value when it is empty
            // or 0, through matches. State, city and taluka come from the owner, not from the
            // plot.
            if (owner == null
                    || !matches(p, "CropID", v(plot, "CROP_ID")) || !matches(p, "CropVarietyID", v(plot, "CROPVARIETY_ID"))
                    || !matches(p, "ChataniID", v(plot, "CHATANI_ID")) || !matches(p, "StateID", v(owner, "STATE_ID"))
                    || !matches(p, "CityID", v(owner, "CITY_ID")) || !matches(p, "TalukaID", v(owner, "TALUKA_ID"))) continue;
            String purpose = s(p, "ExportType");
            // ExportType All, or empty, takes any purpose. Otherwise EXPORT_LOCAL must match it,
            // ignoring case.
            if (!purpose.isEmpty() && !purpose.equals("All") && !v(plot, "EXPORT_LOCAL").equalsIgnoreCase(purpose)) continue;
            plots.add(plot);
        }
        boolean harvesting = s(p, "GraphType").equals("Harvesting");
        List<String> dates = new ArrayList<>();
        Set<String> farmers = new LinkedHashSet<>(), harvestFarmers = new LinkedHashSet<>();
        double acres = 0, tonnes = 0, export = 0, local = 0, bedana = 0;
        // The totals cover every matching plot, whatever the date window. ActualFarmer counts only
        // owners with at least one harvest.
        for (JSONObject plot : plots) {
            farmers.add(v(plot, "USER_ID"));
            acres += num(v(plot, "PLOT_AREA"));
            for (JSONObject h : db.where("harvests", "PlotID", v(plot, "PLOT_ID"))) {
                harvestFarmers.add(v(plot, "USER_ID"));
                tonnes += num(v(h, "Tonnage"));
                export += num(v(h, "ExportTonnage"));
                local += num(v(h, "LocalTonnage"));
                bedana += num(v(h, "BedanaTonnage"));
                // Harvesting graphs take one date per harvest; other graphs take one sowing date
                // per plot.
                if (harvesting) dates.add(v(h, "PlotHarvestingDate"));
            }
            if (!harvesting) dates.add(v(plot, "SOWING_DATE"));
        }
        // The window bounds are yyyy-MM-dd and inclusive, and an empty or unreadable bound is
        // open.
        Date from = parse(s(p, "StartDate"), "yyyy-MM-dd"), to = parse(s(p, "EndDate"), "yyyy-MM-dd");
        boolean weekly = !s(p, "Type").equalsIgnoreCase("Daily");
        Map<String, Integer> counts = new java.util.TreeMap<>();
        int total = 0;
        for (String date : dates) {
            Date d = parse(date, "dd/MM/yyyy");
            // Dates that do not parse as dd/MM/yyyy are dropped and do not count in total.
            if (d == null || (from != null && d.before(from)) || (to != null && d.after(to))) continue;
            // Bars are keyed yyyy-ww when weekly, which is any Type but Daily, and yyyy-MM-dd
            // otherwise. The TreeMap orders the keys as text. With Locale.UK, weeks start on
            // Monday.
            counts.merge(new SimpleDateFormat(weekly ? "yyyy-ww" : "yyyy-MM-dd", Locale.UK).format(d), 1, Integer::sum);
            total++;
        }
        List<JSONObject> bars = new ArrayList<>();
        for (Map.Entry<String, Integer> bar : counts.entrySet()) {
            // PlotPercentage is the bar's share rounded to two decimals: 1 bar of 3 gives 3333.33,
            // rounded to 3333, then 33.33. A total of 0 leaves no bars, so this division never
            // runs with it.
            JSONObject row = row("NO_OF_PLOTS", String.valueOf(bar.getValue()), "PlotPercentage", Math.round(bar.getValue() * 10000.0 / total) / 100.0);
            if (weekly) {
                Calendar c = Calendar.getInstance(Locale.UK);
                // Parsing the week key gives the first day of that week, a Monday here, and the
                // end is six days later. WeekNumber is the text after the "yyyy-".
                c.setTime(new SimpleDateFormat("yyyy-ww", Locale.UK).parse(bar.getKey()));
                row.put("WeekNumber", bar.getKey().substring(5)).put("WeekStartDate", format(c.getTime()));
                c.add(Calendar.DAY_OF_MONTH, 6);
                row.put("WeekEndDate", format(c.getTime()));
            } else {
                row.put("PlantationDate", format(parse(bar.getKey(), "yyyy-MM-dd")));
            }
            bars.add(row);
        }
        // ok with a null request skips the START..END window, so every bar is sent.
        return ok(bars, null).put("DATA1", new JSONArray().put(row("TotalFarmer", String.valueOf(farmers.size()),
                "TotalAcrage", money(acres), "TotalTonage", money(tonnes), "TotalExport", money(export), "TotalLocal", money(local),
                "TotalBedane", money(bedana), "ActualFarmer", String.valueOf(harvestFarmers.size()), "TotalPlot", String.valueOf(plots.size()))));
    }

    /** An empty filter, or "0" as the graph sends for "All", takes any value. */
    private static boolean matches(JSONObject p, String key, String value) {
        return s(p, key).isEmpty() || s(p, key).equals("0") || s(p, key).equals(value);
    }

    // ------------------------------------------------------------------ courses

    private JSONObject courseRow(JSONObject course) throws Exception {
        // The average rating is rounded to one decimal and then written by money. Ratings 4, 5 and
        // 4 sum to 13, and 13 times 10 over 3 rounds to 43, giving 4.3 and the text 4.30, while an
        // even 4.0 is written 4. A course without reviews rates 0.
        List<JSONObject> reviews = db.where("reviews", "CourseID", v(course, "CourseID"));
        double sum = 0;
        for (JSONObject r : reviews) sum += num(v(r, "Rating"));
        JSONObject category = db.one("course_categories", "CourseCatID", v(course, "CourseCatID"));
        return copy(course).put("COURSE_RATING", reviews.isEmpty() ? "0" : money(Math.round(sum * 10 / reviews.size()) / 10.0))
                .put("USER_RATING_COUNT", String.valueOf(reviews.size()))
                .put("Category_Title", col(category, "Category_Title"))
                .put("CatType", col(category, "CatType"))
                .put("Course_Title", v(course, "CourseTitle"));
    }

    private JSONObject academia(JSONObject p) throws Exception {
        String id1 = s(p, "ID1");
        switch (s(p, "GET_DATA")) {
            case "CROP_LIST": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject crop : db.all("crops")) {
                    // Only crops with at least one course are listed.
                    if (!db.where("courses", "CropID", v(crop, "CROP_ID")).isEmpty()) out.add(crop);
                }
                return ok(out, p);
            }
            case "CROP_WISE_COURSE_DETAILS": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject course : db.where("courses", "CropID", id1)) out.add(courseRow(course));
                return ok(out, p);
            }
            case "COURSE_DETAILS": {
                // COURSE_DETAILS answers a one-row list. ActiveCouponCount counts the coupons that
                // courseCoupons gives for USER_ID and this course.
                JSONObject course = db.one("courses", "CourseID", id1);
                if (course == null) return fail("No such course");
                // the course page's price comes with one decimal ("499.0"), as the page reads it
                return ok(List.of(courseRow(course).put("CoursePrice", String.valueOf(num(v(course, "CoursePrice"))))
                        .put("ActiveCouponCount", String.valueOf(courseCoupons(s(p, "USER_ID"), id1).size()))), p);
            }
            case "CHECKOUT_DETAILS": {
                JSONObject course = db.one("courses", "CourseID", id1);
                if (course == null) return fail("No such course");
                double price = num(v(course, "CoursePrice")), discount = 0;
                JSONObject coupon = s(p, "ID2").isEmpty() ? null : db.one("course_coupons", "CouponID", s(p, "ID2"));
                // A coupon applies when it is for this course or for any course, is in date, and
                // the price reaches its minimum Amount. The discount is then DiscountAmount capped
                // at the price: price 499, Amount 300 and DiscountAmount 100 give a GrandTotal of
                // 399. Otherwise the discount is 0, with no fail.
                if (coupon != null && (v(coupon, "CourseID").isEmpty() || v(coupon, "CourseID").equals(id1))
                        && within(v(coupon, "CouponValidityStart"), v(coupon, "CouponValidityEnd")) && price >= num(v(coupon, "Amount"))) {
                    discount = Math.min(price, num(v(coupon, "DiscountAmount")));
                }
                return ok(List.of(row("CoursePrice", money(price), "CourseDiscount", money(discount), "GrandTotal", money(price - discount))), p);
            }
            default: return fail("Unknown GET_DATA");
        }
    }

    /** Course coupons valid today, for any course or the one given, that the user has not used. */
    private List<JSONObject> courseCoupons(String user, String course) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject coupon : db.all("course_coupons")) {
            // A coupon with an empty CourseID fits any course, and an empty course argument turns
            // this filter off.
            if (!course.isEmpty() && !v(coupon, "CourseID").isEmpty() && !v(coupon, "CourseID").equals(course)) continue;
            // A coupon is used up once a paid course purchase by this user names it; unpaid
            // attempts do not use it.
            if (within(v(coupon, "CouponValidityStart"), v(coupon, "CouponValidityEnd"))
                    && db.one("course_buys", "UserID", user, "CouponID", v(coupon, "CouponID"), "Paid", "Yes") == null) out.add(coupon);
        }
        return out;
    }

    private JSONObject courseCategories(JSONObject p) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject category : db.all("course_categories")) {
            JSONArray courses = new JSONArray();
            for (JSONObject course : db.where("courses", "CourseCatID", v(category, "CourseCatID"))) courses.put(courseRow(course));
            // Categories without courses are left out.
            if (courses.length() > 0) out.add(copy(category).put("CourseDetails_List", courses));
        }
        return ok(out, p);
    }

    /** The course's chapters with their media; DATA3[0].TOTAL_TIME adds up the media durations. */
    private JSONObject chapters(JSONObject p) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        long seconds = 0;
        for (JSONObject chapter : db.where("chapters", "CourseID", s(p, "ID1"))) {
            JSONArray media = new JSONArray();
            for (JSONObject m : db.where("chapter_media", "CourseChapterID", v(chapter, "CourseChapterID"))) {
                media.put(copy(m));
                // Durations are read as colon-separated parts in base 60, so "05:30" is 330
                // seconds and "1:02:03" is 3723. A part that is not a number counts 0.
                String[] parts = v(m, "Duration").split(":");
                long s = 0;
                for (String part : parts) s = s * 60 + (long) num(part);
                seconds += s;
            }
            out.add(copy(chapter).put("CourseChaptermMediaList", media));
        }
        // The sum is written as hh:mm:ss, so 4053 seconds give 01:07:33. Hours above 99 take more
        // digits.
        String total = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return ok(out, p).put("DATA3", new JSONArray().put(row("TOTAL_TIME", total)));
    }

    /**
     * Records what the app sends after a course payment, or an enquiry. The course counts as
     * purchased only with TransactionStatus SUCCESS and a transaction id.
     */
    private JSONObject buyCourse(JSONObject p) throws Exception {
        String user = s(p, "UserID"), course = s(p, "CourseID");
        if (db.one("courses", "CourseID", course) == null || db.one("users", "USER_ID", user) == null) return fail("No such course");
        // Every call is stored. Only a SUCCESS status together with a transaction id sets Paid to
        // Yes, which myCourses and courseCoupons read, so any other call only records an enquiry.
        boolean paid = s(p, "TransactionStatus").equalsIgnoreCase("SUCCESS") && !s(p, "TransactionID").isEmpty();
        String id = db.nextId("course_buys", "CB_ID");
        db.add("course_buys", row("CB_ID", id, "UserID", user, "CourseID", course, "CouponID", s(p, "CouponID"),
                "CourseAmount", s(p, "CourseAmount"), "Discount", s(p, "Discount"), "TransactionID", s(p, "TransactionID"),
                "TransactionStatus", s(p, "TransactionStatus"), "PaymentType", s(p, "PaymentType"), "Paid", paid ? "Yes" : "No",
                "RegDate", today()));
        return ok(paid ? "Course purchased" : "Enquiry sent").put("ID", id);
    }

    private JSONObject myCourses(JSONObject p) throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        // A course paid for more than once is listed once, in the order of its first purchase.
        for (JSONObject buy : db.where("course_buys", "UserID", s(p, "UserID"), "Paid", "Yes")) ids.add(v(buy, "CourseID"));
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) out.add(courseRow(db.one("courses", "CourseID", id)));
        return ok(out, p);
    }

    private JSONObject review(JSONObject p) throws Exception {
        String user = s(p, "UserID"), course = s(p, "CourseID");
        if (db.one("courses", "CourseID", course) == null) return fail("No such course");
        double rating = num(s(p, "Rating"));
        // The rating must lie between 1 and 5, fractions allowed. A non-numeric rating reads as 0
        // and is refused.
        if (rating < 1 || rating > 5) return fail("Give a rating from 1 to 5");
        JSONObject old = db.one("reviews", "UserID", user, "CourseID", course);
        // A user's new review replaces the old one under a new CourseReviewID.
        if (old != null) db.remove("reviews", old);
        String id = db.nextId("reviews", "CourseReviewID");
        db.add("reviews", row("CourseReviewID", id, "CourseID", course, "UserID", user, "Rating", s(p, "Rating"),
                "Review", s(p, "Review"), "Status", "New", "RegDate", today()));
        return ok("Review saved").put("ID", id);
    }

    private List<JSONObject> reviewRows(String course) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : newestFirst(db.where("reviews", "CourseID", course), "CourseReviewID")) {
            // Each review carries its writer's name, null when the user is gone.
            out.add(copy(r).put("FULL_NAME", lookup("users", "USER_ID", v(r, "UserID"), "FULL_NAME")));
        }
        return out;
    }

    // ------------------------------------------------------------------ dealers

    private JSONObject shopRow(JSONObject shop) throws Exception {
        return copy(shop).put("STATE_NAME", lookup("states", "STATE_ID", v(shop, "STATE_ID"), "STATE_NAME"))
                .put("CITY_NAME", lookup("cities", "CITY_ID", v(shop, "CITY_ID"), "CITY_NAME"))
                .put("TALUKA_NAME", lookup("talukas", "TALUKA_ID", v(shop, "TALUKA_ID"), "TALUKA_NAME"));
    }

    /** EXTRA1 Dealer: shops by distance from LATITUDE/LONGITUDE; Shop_Profile: the user's own shop. */
    private JSONObject shops(JSONObject p) throws Exception {
        // Shop_Profile answers the user's own shop or an empty list. Any other EXTRA1 lists every
        // shop.
        if (s(p, "EXTRA1").equals("Shop_Profile")) {
            JSONObject shop = db.one("shops", "USER_ID", s(p, "USER_ID"));
            return ok(shop == null ? List.of() : List.of(shopRow(shop)), p);
        }
        double lat = num(s(p, "LATITUDE")), lon = num(s(p, "LONGITUDE"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject shop : db.all("shops")) {
            // Distances are in km from the request point, and missing coordinates on either side
            // read as 0.
            double km = distance(lat, lon, num(v(shop, "LATITUDE")), num(v(shop, "LONGITUDE")));
            out.add(shopRow(shop).put("TOTAL_DISTANCE", String.format(Locale.US, "%.2f", km)));
        }
        // Nearest first, compared by the two-decimal text, so shops at the same rounded distance
        // keep their store order.
        out.sort(Comparator.comparingDouble(o -> num(v(o, "TOTAL_DISTANCE"))));
        return ok(out, p);
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        // Great-circle distance by the haversine formula on a sphere of radius 6371 km. One degree
        // of latitude comes to about 111.19 km.
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JSONObject shopSave(JSONObject p) throws Exception {
        String user = s(p, "USER_ID");
        JSONObject owner = db.one("users", "USER_ID", user);
        if (owner == null) return fail("No such user");
        JSONObject shop;
        if (s(p, "TASK").equals("ADD")) {
            // Each user may register only one shop.
            if (db.one("shops", "USER_ID", user) != null) return fail("You have already registered a shop");
            if (s(p, "SHOP_NAME").isEmpty()) return fail("Enter the shop name");
            shop = db.add("shops", row("SHOP_ID", db.nextId("shops", "SHOP_ID"), "USER_ID", user, "OWNER_NAME", v(owner, "FULL_NAME"),
                    "STATUS", "New", "SHOP_IMAGE", "", "SHOP_OWNER_PHOTO", "", "LATITUDE", "", "LONGITUDE", "", "REG_DATE", today()));
        } else {
            shop = db.one("shops", "SHOP_ID", s(p, "SHOP_ID"), "USER_ID", user);
            if (shop == null) return fail("No such shop");
        }
        // Pairs of stored column and request key. ADDRESS comes from SHOP_ADDRESS and
        // CONTACT_NUMBER from WHATSUP_MOBILE_NO; the other pairs share a name.
        String[][] fields = {{"SHOP_NAME", "SHOP_NAME"}, {"DEALER_NAME", "DEALER_NAME"}, {"ADDRESS", "SHOP_ADDRESS"},
                {"STATE_ID", "STATE_ID"}, {"CITY_ID", "CITY_ID"}, {"TALUKA_ID", "TALUKA_ID"}, {"VILLAGE", "VILLAGE"},
                {"PINCODE", "PINCODE"}, {"CONTACT_NUMBER", "WHATSUP_MOBILE_NO"}, {"EMAIL", "EMAIL"},
                {"FETLIZER_LIC_NO", "FETLIZER_LIC_NO"}, {"PESTISIDE_LIC_NO", "PESTISIDE_LIC_NO"}, {"SEED_LIC_NO", "SEED_LIC_NO"},
                {"VALID_UPTO", "VALID_UPTO"}, {"PAN_NUMBER", "PAN_NUMBER"}, {"GST_NUMBER", "GST_NUMBER"},
                {"LATITUDE", "LATITUDE"}, {"LONGITUDE", "LONGITUDE"}};
        for (String[] f : fields) {
            // ADD writes every field, empty or not, while an edit only overwrites with non-empty
            // values.
            if (s(p, "TASK").equals("ADD") || !s(p, f[1]).isEmpty()) shop.put(f[0], s(p, f[1]));
        }
        // The shop photo is sent as SHOP_PHOTO but stored as SHOP_IMAGE.
        shop.put("SHOP_IMAGE", image(s(p, "SHOP_PHOTO"), v(shop, "SHOP_IMAGE")));
        shop.put("SHOP_OWNER_PHOTO", image(s(p, "SHOP_OWNER_PHOTO"), v(shop, "SHOP_OWNER_PHOTO")));
        return ok("Shop saved").put("ID", v(shop, "SHOP_ID")).put("DATA1", new JSONArray().put(shopRow(shop)));
    }

    private JSONObject shopLocation(JSONObject p) throws Exception {
        JSONObject shop = db.one("shops", "SHOP_ID", s(p, "SHOP_ID"));
        if (shop == null) return fail("No such shop");
        // Coordinates are stored as the text sent, and shops reads them back through num.
        shop.put("LATITUDE", s(p, "LATITUDE")).put("LONGITUDE", s(p, "LONGITUDE"));
        return ok("Location saved").put("ID", v(shop, "SHOP_ID"));
    }

    private JSONObject shopProductSave(JSONObject p) throws Exception {
        String task = s(p, "TASK");
        JSONObject item;
        if (task.equals("ADD")) {
            if (db.one("shops", "SHOP_ID", s(p, "SHOP_ID")) == null) return fail("No such shop");
            if (s(p, "PRODUCT_NAME").isEmpty()) return fail("Enter the product name");
            item = db.add("shop_products", row("SP_ID", db.nextId("shop_products", "SP_ID"), "SHOP_ID", s(p, "SHOP_ID"),
                    "IS_AVAILABLE", "Yes", "PRODUCT_PHOTO", "", "EMPLOYEE_PHOTO", ""));
        } else {
            item = db.one("shop_products", "SP_ID", s(p, "SP_ID"), "SHOP_ID", s(p, "SHOP_ID"));
            if (item == null) return fail("No such product");
            // The IS_AVAILABLE task sets the flag from EXTRA1 and skips the other fields.
            if (task.equals("IS_AVAILABLE")) {
                item.put("IS_AVAILABLE", s(p, "EXTRA1"));
                return ok().put("ID", v(item, "SP_ID"));
            }
            if (!task.equals("EDIT")) return fail("Unknown TASK");
        }
        for (String key : new String[]{"PRODUCT_NAME", "PRODUCT_DESCRIPTION", "BRAND_NAME", "MEASURE_OF_USE", "PRICE",
                "EMPLOYEE_NAME", "EMPLOYEE_MOBILE_NO"}) {
            // Only non-empty values are written, on add and edit alike.
            if (!s(p, key).isEmpty()) item.put(key, s(p, key));
        }
        item.put("PRODUCT_PHOTO", image(s(p, "PRODUCT_PHOTO"), v(item, "PRODUCT_PHOTO")));
        item.put("EMPLOYEE_PHOTO", image(s(p, "EMPLOYEE_PHOTO"), v(item, "EMPLOYEE_PHOTO")));
        return ok("Product saved").put("ID", v(item, "SP_ID"));
    }

    /** A farmer's enquiry about a shop's product, or a logged call, WhatsApp or map tap. */
    private JSONObject enquiry(JSONObject p) throws Exception {
        if (db.one("shops", "SHOP_ID", s(p, "SHOP_ID")) == null) return fail("No such shop");
        String id = db.nextId("enquiries", "SPE_ID");
        // Every TASK is stored, but only ADD_ENQUIRY rows reach a shop's leads.
        db.add("enquiries", row("SPE_ID", id, "SHOP_ID", s(p, "SHOP_ID"), "PRODUCT_ID", s(p, "PRODUCT_ID"), "USER_ID", s(p, "USER_ID"),
                "REMARK", s(p, "REMARK"), "TASK", s(p, "TASK"), "STATUS", "New", "REG_DATE", today()));
        return ok(s(p, "TASK").equals("ADD_ENQUIRY") ? "Enquiry sent" : "Saved").put("ID", id);
    }

    /** The enquiries a shop received, with the product and the farmer who asked. */
    private JSONObject leads(JSONObject p) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : newestFirst(db.where("enquiries", "SHOP_ID", s(p, "SHOP_ID"), "TASK", "ADD_ENQUIRY"), "SPE_ID")) {
            JSONObject product = db.one("shop_products", "SP_ID", v(e, "PRODUCT_ID"));
            JSONObject user = db.one("users", "USER_ID", v(e, "USER_ID"));
            JSONObject row = copy(e);
            // Product fields come from shop_products by the enquiry's PRODUCT_ID, and are null
            // when that product is gone.
            for (String key : new String[]{"PRODUCT_NAME", "PRODUCT_DESCRIPTION", "BRAND_NAME", "PRODUCT_PHOTO"}) {
                row.put(key, col(product, key));
            }
            JSONObject view = user == null ? null : profile(user);
            // ADDRESS joins the area, taluka and city names and skips missing ones, so a missing
            // area gives "taluka, city". A missing user gives null.
            row.put("FULL_NAME", col(user, "FULL_NAME")).put("MOBILE_NUMBER", col(user, "MOBILE_NUMBER"))
                    .put("ADDRESS", view == null ? JSONObject.NULL : join(view, "AREA_NAME", "TALUKA_NAME", "CITY_NAME"));
            out.add(row);
        }
        return ok(out, p);
    }

    // ------------------------------------------------------------------ wallet

    private double walletBalance(String user) {
        double balance = 0;
        for (JSONObject entry : db.where("wallet", "USER_ID", user)) {
            // Debited rows subtract and every other CreditType adds, so a credit of 100 and a
            // debit of 30 leave 70.
            balance += (v(entry, "CreditType").equals("Debited") ? -1 : 1) * num(v(entry, "WalletAmt"));
        }
        return balance;
    }

    private void walletEntry(String user, String type, double amount, String remark) {
        // Amounts are stored positive through money, and the CreditType gives the sign.
        db.add("wallet", row("WALLET_ID", db.nextId("wallet", "WALLET_ID"), "USER_ID", user, "CreditType", type,
                "WalletAmt", money(amount), "TransectionDate", today(), "RemarkPurpose", remark));
    }

    // ------------------------------------------------------------------ helpers

    private JSONObject ok() throws Exception {
        return ok("Success");
    }

    private static JSONObject ok(String message) throws Exception {
        // Success and fail share this envelope. ID starts as 0 and DATA and DATA1 as empty arrays,
        // so every envelope key is present even when a handler adds nothing.
        return new JSONObject().put("ResponseCode", "0").put("ResponseMessage", message).put("ID", "0")
                .put("DATA", new JSONArray()).put("DATA1", new JSONArray());
    }

    /** A list answer; rows are copies numbered 1.. in Row and cut to the START..END window. */
    private static JSONObject ok(List<JSONObject> rows, JSONObject p) throws Exception {
        // START and END are 1-based and inclusive, so START 11 with END 20 sends rows 11 to 20
        // with Row 11 to 20. A missing START reads as 0 and a missing END means no end. A null
        // request sends all rows.
        long start = p == null ? 0 : (long) num(s(p, "START")), end = p == null || s(p, "END").isEmpty() ? Long.MAX_VALUE : (long) num(s(p, "END"));
        JSONArray data = new JSONArray();
        int n = 0;
        for (JSONObject r : rows) {
            n++;
            // Rows are copied before Row is added, so the stored rows never get it.
            if (n >= start && n <= end) data.put(copy(r).put("Row", String.valueOf(n)));
        }
        return ok("Success").put("DATA", data);
    }

    private static JSONObject fail(String message) throws Exception {
        // A fail is the same envelope with ResponseCode 1 and the message in ResponseMessage.
        return ok(message).put("ResponseCode", "1");
    }

    /** A request value as a string; "" when absent or null. */
    static String s(JSONObject p, String key) {
        Object value = p.opt(key);
        // Values are trimmed, and numbers or booleans become their text, so 5 gives "5".
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value).trim();
    }

    /** A stored value as a string; "" when absent or null. */
    static String v(JSONObject row, String key) {
        return s(row, key);
    }

    static JSONObject row(Object... keyValues) {
        JSONObject row = new JSONObject();
        // Arguments alternate key and value, and each key must be a String. An odd count throws on
        // the missing value.
        for (int i = 0; i < keyValues.length; i += 2) Store.put(row, (String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    private static JSONObject copy(JSONObject row) throws Exception {
        // A round trip through JSON text gives a deep copy, so changes to the result never reach
        // the stored row.
        return new JSONObject(row.toString());
    }

    /** A column of the row whose key has the value, or null (as the backend's join gives). */
    private Object lookup(String table, String key, String value, String column) {
        // An empty id gives null without looking anything up.
        JSONObject row = value.isEmpty() ? null : db.one(table, key, value);
        return row == null ? JSONObject.NULL : row.opt(column);
    }

    /** A column of a row that may be missing, as null when there is none. */
    private static Object col(JSONObject row, String key) {
        Object value = row == null ? null : row.opt(key);
        return value == null ? JSONObject.NULL : value;
    }

    private static String join(JSONObject row, String... keys) {
        List<String> parts = new ArrayList<>();
        // Empty values and the text null are skipped, and the rest are joined with a comma and a
        // space.
        for (String key : keys) if (!v(row, key).isEmpty() && !v(row, key).equals("null")) parts.add(v(row, key));
        return String.join(", ", parts);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String idKey) {
        List<JSONObject> out = new ArrayList<>(rows);
        // Ids are compared as numbers, so 10 comes before 9, and ids that are not numbers count as
        // 0. The list is copied first, so the argument keeps its order.
        out.sort(Comparator.comparingDouble((JSONObject r) -> num(v(r, idKey))).reversed());
        return out;
    }

    private static List<JSONObject> shuffled(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        // A copy is shuffled, giving a new random order on each call.
        Collections.shuffle(out);
        return out;
    }

    static double num(String text) {
        try {
            // Blank, non-numeric and null text all give 0.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static String money(double amount) {
        // Whole amounts drop their decimals and others get exactly two: 7.0 gives 7, 7.5 gives
        // 7.50 and 7.456 gives 7.46.
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.US, "%.2f", amount);
    }

    /** base64 image text becomes a served file; a URL (the stored one sent back) or nothing keeps what was there. */
    private String image(String data, String old) {
        // Empty data, or the text null, keeps the old value.
        if (data.isEmpty() || data.equals("null")) return old;
        // A URL is taken only when nothing is stored yet; otherwise the stored value stays.
        if (data.startsWith("http")) return old.isEmpty() ? data : old;
        try {
            // The MIME decoder allows line breaks in the base64 text. Text that is not base64
            // keeps the old value.
            return server.saveFile("image.jpg", Base64.getMimeDecoder().decode(data));
        } catch (IllegalArgumentException e) {
            return old;
        }
    }

    static String today() {
        // Today in dd/MM/yyyy, the pattern that every date computation here reads.
        return format(new Date());
    }

    private static String time() {
        // 12-hour clock with AM or PM.
        return new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.isEmpty()) return null;
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing refuses out-of-range parts, such as month 13, instead of rolling them
        // over. Empty text and failed parses give null.
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A date the app sends in the given pattern, stored and answered as dd/MM/yyyy. */
    private static String reformat(String text, String pattern) {
        Date date = parse(text, pattern);
        // Text that does not parse is kept as it was sent.
        return date == null ? text : format(date);
    }

    /** Days from a dd/MM/yyyy date to today (negative for a future date, 0 if unknown). */
    private static long daysSince(String date) {
        long days = daysBetween(date, today());
        return days == Long.MIN_VALUE ? 0 : days;
    }

    private static long daysBetween(String from, String to) {
        Date a = parse(from, "dd/MM/yyyy"), b = parse(to, "dd/MM/yyyy");
        if (a == null || b == null) return Long.MIN_VALUE;
        // Rounding the millisecond difference keeps whole days when a daylight-saving change makes
        // a day 23 or 25 hours long. Long.MIN_VALUE marks an unreadable date for callers.
        return Math.round((b.getTime() - a.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static String addDays(String date, long days) {
        Date d = parse(date, "dd/MM/yyyy");
        // An unreadable start date gives null.
        if (d == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, (int) days);
        return format(c.getTime());
    }

    /** Whether today lies within dd/MM/yyyy bounds (an empty bound is open). */
    private static boolean within(String from, String to) {
        // from must be today or earlier and to must be today or later, both inclusive. An
        // unreadable bound gives 0 from daysSince, so it is treated as today and passes.
        long a = from.isEmpty() ? 0 : daysSince(from), b = to.isEmpty() ? 0 : daysSince(to);
        return (from.isEmpty() || a >= 0) && (to.isEmpty() || b <= 0);
    }
}
