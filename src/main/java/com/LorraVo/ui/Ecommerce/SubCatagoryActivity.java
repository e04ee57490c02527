/*
 * Shows the sub-categories of a product category, crop or brand, and a two-column grid of the
 * products in the chosen sub-category. onCreate reads stored user and location values and the
 * launch extras, then calls webserviceCategory with the id and TASK that match the FROM extra.
 * That call fills arrayListCategory and, on success, chains into webservicProducts for the first
 * entry; tapping any sub-category later calls webservicProducts again. Both requests share one
 * progress dialog, one no-data panel and the ids read in onCreate, and productRequestSeq keeps
 * only the newest product reply.
 */
package com.LorraVo.ui.Ecommerce;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.ProductsAdapter;
import com.LorraVo.Adapters.SubCatagoriesAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.ProductSubCategory;
import com.LorraVo.bean.ProductsBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in fields because the Volley callbacks run after onCreate returns and read
 * the lists, views and dialog from here.
 */
public class SubCatagoryActivity extends BaseActivity {
    RecyclerView rvCategory, rvProducts;
    ArrayList<ProductSubCategory> arrayListCategory;
    TransparentProgressDialog pd;
    ArrayList<ProductsBean> arrayListNewProducts = new ArrayList<>();
    /**
     * Counts product requests. Each request captures its own number, and a reply is handled only
     * if no later request has been started since.
     */
    int productRequestSeq = 0;

    TabLayout tabLayout;
    ViewPager viewPager;
    RecyclerView recyclerview;
    Context context;
    RelativeLayout tvNodataFound;
    /**
     * word starts as NONE and is passed to webservicProducts, but that method always sends an
     * empty WORD in its body.
     */
    String name = "", word = "NONE";
    SharedPreferenceManager sharedPreferenceManager;
    String Langid = "", Userid = "", catId = "0", subCatId = "0";
    String latitude = "", longitude = "";
    /**
     * These ids stay at their defaults here and are handed unchanged to every ProductsAdapter
     * built on this screen.
     */
    String scheduleId = "0", plotId = "0", cropId = "0", districtId = "", talukaId = "";

    ActionBar mActionBar;
    /**
     * Filled from the launching intent in onCreate; FROM picks which of the other three ids is
     * sent.
     */
    String PCAT_ID = "",FROM="",BRAND_ID="",CROP_ID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_catagory);

        rvCategory = (RecyclerView) findViewById(R.id.rvCategory);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        rvProducts = (RecyclerView) findViewById(R.id.rvProducts);
        tvNodataFound = findViewById(R.id.rlProductNoDataAvailable);

        // The store is opened, read for four keys and closed at once, so later code relies only on
        // the copied strings.
        sharedPreferenceManager = new SharedPreferenceManager(SubCatagoryActivity.this);
        sharedPreferenceManager.connectDB();
        Langid = sharedPreferenceManager.getString("LANGUAGE_ID");
        Userid = sharedPreferenceManager.getString("USER_ID");
        districtId = sharedPreferenceManager.getString("DISTRICT_ID");
        talukaId = sharedPreferenceManager.getString("TALUKA_ID");
        sharedPreferenceManager.closeDB();
        FROM=getIntent().getStringExtra("FROM");
        name=getIntent().getStringExtra("name");
        PCAT_ID=getIntent().getStringExtra("PCAT_ID");
        CROP_ID=getIntent().getStringExtra("CROP_ID");
        BRAND_ID=getIntent().getStringExtra("BRAND_ID");

        // The title and up arrow are set only when name is neither empty nor the literal text
        // null.
        if(!name.equalsIgnoreCase("") && !name.equalsIgnoreCase("null")) {
            mActionBar = getSupportActionBar();
            mActionBar.setTitle(name);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        pd = new TransparentProgressDialog(this, R.drawable.progress_image);

        arrayListCategory = new ArrayList<>();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.frameLayout);
        context = SubCatagoryActivity.this;
        // ViewPager treats any limit below one as one, so this keeps at least the neighbouring
        // page.
        viewPager.setOffscreenPageLimit(0);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvCategory.setLayoutManager(layoutManager);
        rvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.item_devider);
        Drawable dividerDrawableHW = ContextCompat.getDrawable(this, R.drawable.item_devider);
        // The same divider drawable serves both directions, and the column count of 2 matches the
        // layout manager above.
        rvCategory.addItemDecoration(new GridDividerItemDecoration(dividerDrawable, dividerDrawableHW, 2));

        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));

        // With no FROM extra, or a value other than the three handled, no request is made and both
        // lists stay empty. Matching ignores case, so pcat also selects the category path.
        if(FROM!=null){
            // Each branch fills just the id for its own mode, leaves the other two empty and sends
            // the matching TASK; 0 to 1000 is the requested range.
            if(FROM.equalsIgnoreCase("PCAT"))  webserviceCategory(0, 1000,"", PCAT_ID,"",Userid,"Category");
            else if(FROM.equalsIgnoreCase("CROP"))  webserviceCategory(0, 1000,CROP_ID, "","",Userid,"Crop");
            else if(FROM.equalsIgnoreCase("BRAND"))  webserviceCategory(0, 1000, "","",BRAND_ID,Userid,"Brand");
        }


    }

    /**
     * Posts one request for sub-categories. Every path dismisses the dialog shown here: no
     * connection, a non-zero ResponseCode, a parse exception and a Volley error. On success the
     * list is rebuilt and products for the first entry are requested.
     */
    private void webserviceCategory(int start, int end,String CROP_ID,String PCAT_ID,String BRAND_ID,String Userid,String TASK) {
        // Cleared before the request and again in the reply, so a repeated call never appends to
        // old entries.
        arrayListCategory.clear();
        pd.show();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayListCategory.clear();
            String url = "https://shop-api.example/api/ProductCategory";
            System.out.println("SUBCATTTTTTTT:" + url);
            // Creating volley request obj
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", start);
                jsonBody.put("END", end);
                jsonBody.put("WORD", "");
                jsonBody.put("TASK",TASK);
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", Langid);
                jsonBody.put("USER_ID", Userid);
                jsonBody.put("CROP_ID", CROP_ID);
                jsonBody.put("PCAT_ID", PCAT_ID);
                jsonBody.put("BRAND_ID", BRAND_ID);
                jsonBody.put("USER_ID", Userid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("SUBCATTTTTTTT:" + jsonBody.toString());
            // The listeners run on the main thread after the request returns, which is why they
            // may touch views and the dialog directly.
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayListCategory.clear();
                                String respCode = response.getString("ResponseCode");
                                System.out.println("SUBCATTTTTTTT:" + response.toString());
                                // Only the string 0 counts as success; any other code just closes
                                // the dialog and leaves the list empty.
                                if (respCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // A DATA entry missing a field still adds an item, partly
                                        // filled, because parseObjecCategory catches its own
                                        // errors.
                                        arrayListCategory.add(parseObjecCategory(jsonArray.getJSONObject(i)));
                                    }
                                    // The sub-categories go into rvProducts, the horizontal strip;
                                    // the tapped position indexes the same arrayListCategory the
                                    // adapter was given.
                                    SubCatagoriesAdapter adapter = new SubCatagoriesAdapter(arrayListCategory, SubCatagoryActivity.this, new OnpositionClickListener() {
                                        @Override
                                        public void position(int pos) {
                                            // The full range 0 to 10000000 is requested for the
                                            // tapped sub-category, replacing whatever the grid
                                            // showed.
                                            webservicProducts(0, 10000000, word, arrayListCategory.get(pos).SCAT_ID);

                                        }
                                    });
                                    rvProducts.setAdapter(adapter);

                                    // The no-data panel is shared with the product reply, so a
                                    // later empty product list can show it again.
                                    if (arrayListCategory.size() == 0) {
                                        tvNodataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        tvNodataFound.setVisibility(View.GONE);

                                            pd.dismiss();
                                            // Loads the first sub-category on its own. Example:
                                            // DATA with entries for ids 7 and 9 shows both and
                                            // requests products for 7.
                                            webservicProducts(0, 10000000, word, arrayListCategory.get(0).SCAT_ID);

                                    }


                                } else {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Copies the three fields out of one DATA entry. If a key is missing, getString throws, the
     * error is printed and the fields read so far are kept.
     */
    private ProductSubCategory parseObjecCategory(JSONObject jsonObject) {
        ProductSubCategory bean = new ProductSubCategory();
        try {
            bean.SCAT_ID = jsonObject.getString("SCAT_ID");
            bean.SCAT_NAME = jsonObject.getString("SCAT_NAME");
            bean.SCAT_IMAGE = jsonObject.getString("SCAT_IMAGE");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Replaces the grid with products of one sub-category. The product list is emptied at once, so
     * a slow or failed request leaves the grid blank instead of showing the previous sub-category.
     */
    private void webservicProducts(int start, int end, String word, String Scat_id) {
        // Incremented before the request is queued, so a tap that follows quickly gives the
        // earlier reply an outdated number.
        final int requestSeq = ++productRequestSeq;
        arrayListNewProducts.clear();
        // Any adapter already on the grid is told to redraw right after the list is emptied,
        // before the new request is sent.
        if (recyclerview.getAdapter() != null) recyclerview.getAdapter().notifyDataSetChanged();
        pd.show();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayListNewProducts.clear();
            String url = "https://shop-api.example/api/ProductCategory/1";
            System.out.println("LLMFDLLMDDDDFF:" + url);
            // Creating volley request obj
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", start);
                jsonBody.put("END", end);
                jsonBody.put("WORD", "");
                jsonBody.put("TASK", "Product");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", Langid);
                jsonBody.put("USER_ID", Userid);

                // Only SCAT_ID chooses the products; the category, crop and brand ids from
                // onCreate are not sent here.
                jsonBody.put("SCAT_ID", Scat_id);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("LLMFDLLMDDDDFF" + jsonBody.toString());
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // An outdated reply returns before touching the list, the views or the
                            // dialog; the newer request remains responsible for closing the
                            // dialog.
                            if (requestSeq != productRequestSeq) return;
                            try {
                                String respCode = response.getString("ResponseCode");
                                System.out.println("LLMFDLLMDDDDFF" + response.toString());
                                if (respCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayListNewProducts.add(parseObjecProduct(jsonArray.getJSONObject(i)));
                                    }

                                    // The dialog is closed before the views change and again after
                                    // them; dismissing twice has no other effect here.
                                    pd.dismiss();

                                    // An empty result hides the grid and shows the shared no-data
                                    // panel; a non-empty one does the reverse and installs a new
                                    // adapter.
                                    if (arrayListNewProducts.size() == 0) {
                                        tvNodataFound.setVisibility(View.VISIBLE);
                                        recyclerview.setVisibility(View.GONE);
                                    } else {
                                        tvNodataFound.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.VISIBLE);

                                        ProductsAdapter adapter = new ProductsAdapter(SubCatagoryActivity.this, arrayListNewProducts, scheduleId, cropId, plotId);
                                        recyclerview.setAdapter(adapter);

                                    }

                                    pd.dismiss();

                                } else {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Builds one product from a DATA entry and derives the price shown and the amount saved. Any
     * missing key or number that cannot be parsed stops filling at that point, and the bean is
     * returned as far as it got.
     */
    private ProductsBean parseObjecProduct(JSONObject jsonObject) {
        ProductsBean productsBean = new ProductsBean();
        try {
            productsBean.PRODUCT_ID = jsonObject.getString("PRODUCT_ID");
            productsBean.PRODUCT_NAME = jsonObject.getString("PRODUCT_NAME");
            productsBean.PRODUCT_DESCRIPTION = jsonObject.getString("PRODUCT_DESCRIPTION");
            productsBean.CHEMICAL_NAME = jsonObject.getString("CHEMICAL_NAME");
            productsBean.PRODUCT_IMAGE = jsonObject.getString("PRODUCT_IMAGE");
            productsBean.PRODUCT_SIZE = jsonObject.getString("PRODUCT_SIZE");
            productsBean.PRODUCT_PRICE = jsonObject.getString("PRODUCT_PRICE");
            productsBean.DISCOUNT = jsonObject.getString("DISCOUNT");
            productsBean.PRODUCT_RATING = jsonObject.getString("PRODUCT_RATING");

            String discountstr = jsonObject.getString("DISCOUNT");
            // DISCOUNT counts as none when it is empty, the text null, 0 or 0.0, compared without
            // regard to case. Other text such as 0.00 goes to the arithmetic branch.
            if (discountstr.equalsIgnoreCase("") || discountstr.equalsIgnoreCase(null) || discountstr.equalsIgnoreCase("null") || discountstr == null || discountstr.equalsIgnoreCase("0") || discountstr.equalsIgnoreCase("0.0")) {

                // With no discount the PRICE text is copied as it is, with no formatting, and
                // youSave is the plain string 0.
                productsBean.discountedPrice = jsonObject.getString("PRICE");
                productsBean.youSave = "0";

            } else {
                // The sale price comes from PRICE, not from PRODUCT_PRICE stored above, and
                // DISCOUNT is read as an amount to subtract, not a percentage.
                double finalPrice = Double.parseDouble(jsonObject.getString("PRICE"));
                double youSave = Double.parseDouble(jsonObject.getString("DISCOUNT"));

                System.out.println("DISCOUNT::" + finalPrice + "  " + youSave);

                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                // US symbols force a dot as the decimal sign whatever the device locale. With the
                // pattern #.00, PRICE 250 and DISCOUNT 40 give 210.00 and 40.00, while a result of
                // 0.5 prints as .50 with no leading zero.
                DecimalFormat df = new DecimalFormat("#.00", otherSymbols);
                String myFinalPrice = df.format(finalPrice - youSave);

                DecimalFormatSymbols otherSymbols1 = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat df1 = new DecimalFormat("#.00", otherSymbols1);
                String myYouSave = df1.format(youSave);

                productsBean.discountedPrice = myFinalPrice;
                productsBean.youSave = myYouSave;
            }
        } catch (Exception e) {
            // A parse error keeps the string fields already set, and discountedPrice and youSave
            // keep whatever the bean holds by default.
            e.printStackTrace();
        }
        return productsBean;
    }

    /**
     * The action bar up arrow is routed through onBackPressed, so it closes the screen the same
     * way as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
