/*
 * Builds the shop home screen: a banner pager, three horizontal lists (categories, crops and
 * brands) and a two-column product grid, each filled by its own JSON POST. onCreateView wires the
 * views, reads the user and language ids from shared preferences, then fires five independent
 * Volley requests. Each callback parses the DATA array into beans through a matching parse helper,
 * stores them in a field list and attaches a fresh adapter. One progress dialog is shared by all
 * requests: the crop and brand calls show it, and most response paths dismiss it. A ResponseCode
 * of "0" is treated as success throughout.
 */
package com.LorraVo.ui.Ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.BrandCatagoryAdapter;
import com.LorraVo.Adapters.CategoryAdapter;
import com.LorraVo.Adapters.CropCategoryAdapter;
import com.LorraVo.Adapters.NewHomeBannerAdapter;
import com.LorraVo.Adapters.ProductsAdapter;
import com.LorraVo.Adapters.ShadowTransformer;
import com.LorraVo.R;
import com.LorraVo.bean.BannerModel;
import com.LorraVo.bean.CatBean;
import com.LorraVo.bean.ProductsBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.huanhailiuxin.coolviewpager.CoolViewPager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentEcommerce extends Fragment {

    private GalleryViewModel galleryViewModel;
    /**
     * Both are built in the banner callback; the transformer takes the pager and the adapter it
     * scales pages for.
     */
    ShadowTransformer mCardShadowTransformer;
    NewHomeBannerAdapter mCardAdapter;
    RelativeLayout rlHomeSlider;
    CoolViewPager mViewPager;
    /**
     * Banners parsed from the latest banner response; cleared when the request is sent and again
     * when a response arrives.
     */
    ArrayList<BannerModel> imageArrayList = new ArrayList<>();

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Progress dialog shared by every request; the offline branches dismiss it at once and the
     * callbacks dismiss it later.
     */
    TransparentProgressDialog pd;
    RecyclerView rvProduct, rvCat, rvCrops, rvBrand;
    LinearLayout llProducts;
    /**
     * Filled from shared preferences in onCreateView; LANG_ID goes into every request body and
     * USER_ID into the product request.
     */
    String USER_ID = "";
    String lang = "", LANG_ID = "";
    /**
     * Backing lists for the product grid and the category, crop and brand lists; each is handed to
     * its adapter as is.
     */
    ArrayList<ProductsBean> arrayListNewProducts = new ArrayList<>();
    ArrayList<CatBean> arrayList = new ArrayList<>();
    ArrayList<CatBean> arrayListCrop = new ArrayList<>();
    ArrayList<CatBean> arrayLisBrand = new ArrayList<>();

    /**
     * Returns the inflated root after wiring the views and starting the loads. The requests are
     * asynchronous, so the pager and lists fill in later, in whatever order the responses arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_gallery, container, false);

        mViewPager = (CoolViewPager) root.findViewById(R.id.vpToolbarCustom);
        rlHomeSlider = (RelativeLayout) root.findViewById(R.id.rlHomeSlider);

        rvCat = (RecyclerView) root.findViewById(R.id.rvCat);
        rvCrops = (RecyclerView) root.findViewById(R.id.rvCrops);
        rvBrand = (RecyclerView) root.findViewById(R.id.rvBrand);
        rvProduct = (RecyclerView) root.findViewById(R.id.rvProduct);

        rvCat.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvCrops.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvBrand.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Must exist before the requests below, because an offline branch calls dismiss on it
        // straight away.
        pd = new TransparentProgressDialog(getContext(), R.drawable.progress_image);

        rvProduct.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Preferences are opened, read three times and closed before any request is built, since
        // the request bodies copy LANG_ID and USER_ID.
        sharedPreferenceManager = new SharedPreferenceManager(getContext());
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        webBanner();
        WebServiceCrop();
        WebServiceBrand();
        webservicProducts();
        // Asks for categories 0 to 100 through the START and END keys of the request body.
        webservice(0, 100);

        return root;
    }

    /**
     * Posts a Get_ProductBanner request to the shared Get_Data endpoint. On success it rebuilds
     * the banner adapter and shows or hides the slider container by banner count.
     */
    private void webBanner() {
        imageArrayList.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            imageArrayList.clear();

            String URi = "https://shop-api.example/api/Get_Data";
            System.out.println("BANNNERRRR:" + URi);

            // Every Get_Data request sends the same fourteen keys; GET_DATA picks the data set and
            // unused keys go as empty strings. Here START 0 and END 100000 ask for the whole range
            // and EXTRA1 carries "Product".
            JSONObject json = new JSONObject();
            try {

                json.put("START", 0);
                json.put("END", 100000);
                json.put("WORD", "");
                json.put("GET_DATA", "Get_ProductBanner");
                json.put("ID1", "");
                json.put("ID2", "");
                json.put("ID3", "");
                json.put("STATUS", "");
                json.put("START_DATE", "");
                json.put("END_DATE", "");
                json.put("EXTRA1", "Product");
                json.put("EXTRA2", "");
                json.put("EXTRA3", "");
                json.put("LANG_ID", LANG_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("BANNNERRRR" + json.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URi, json,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // Cleared again on arrival, so if webBanner ran twice each
                                // response starts from an empty list instead of stacking banners.
                                imageArrayList.clear();
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("BANNNERRRR" + response.toString());

                                // Any other code shows the server's ResponseMessage as a toast.
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray JARRY = response.getJSONArray("DATA");

                                    pd.dismiss();
                                    for (int i = 0; i < JARRY.length(); i++) {
                                        imageArrayList.add(parseObjectBanner(JARRY.getJSONObject(i)));

                                    }
                                    System.out.println("imageArrayList:" + imageArrayList.size());

                                    // A new adapter per response; each parsed banner is copied
                                    // into a new BannerModel card rather than passing the parsed
                                    // object.
                                    mCardAdapter = new NewHomeBannerAdapter(getActivity());

                                    for (int i = 0; i < imageArrayList.size(); i++) {
                                        mCardAdapter.addCardItem(new
                                                BannerModel
                                                (imageArrayList.get(i).getBANNER_ID()
                                                        , imageArrayList.get(i).getBANNER_TITLE()
                                                        , imageArrayList.get(i).getBANNER_IMG(),
                                                        imageArrayList.get(i).getBANNER_TYPE(),
                                                        imageArrayList.get(i).getBANNER_URL()));
                                        // The transformer is re-created and the pager re-bound on
                                        // each pass. After the last pass the pager holds the full
                                        // adapter, with scaling on and three off-screen pages
                                        // kept. With zero banners the loop never runs and the
                                        // slider is hidden below.
                                        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter, getActivity());

                                        mViewPager.setAdapter(mCardAdapter);
                                        mViewPager.setPageTransformer(false, mCardShadowTransformer);
                                        mViewPager.setOffscreenPageLimit(3);
                                        mCardShadowTransformer.enableScaling(true);

                                    }

                                    if (imageArrayList.size() == 0) {
                                        rlHomeSlider.setVisibility(View.GONE);
                                    } else {

                                        rlHomeSlider.setVisibility(View.VISIBLE);

                                    }

                                } else {
                                    Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_SHORT).show();
                                    pd.dismiss();
                                }


                            } catch (Exception e) {

                                // A missing DATA, ResponseCode or ResponseMessage key lands here;
                                // the dialog is still dismissed.
                                e.printStackTrace();
                                pd.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // HTTP or network errors only dismiss the dialog; the slider keeps its
                    // previous state.
                    error.printStackTrace();
                    pd.dismiss();

                }
            });

            // Queued on the app-wide Volley queue; the listener runs later on the main thread.
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }

    /**
     * Maps one banner object, with the STATUS key stored as BANNER_TYPE. getString throws on a
     * missing key, so the fields after it stay unset while the partly filled bean is still
     * returned and added.
     */
    private BannerModel parseObjectBanner(JSONObject jsonObject) {
        BannerModel bean = new BannerModel();
        try {

            bean.BANNER_TITLE = jsonObject.getString("BANNER_NAME");
            bean.BANNER_ID = jsonObject.getString("BANNER_ID");
            bean.BANNER_IMG = jsonObject.getString("BANNER_IMAGE");
            bean.BANNER_TYPE = jsonObject.getString("STATUS");
            bean.BANNER_URL = jsonObject.getString("BANNER_URL");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * Loads product categories for rows st to end into rvCat. The list is cleared only on a
     * successful response, so a failed call leaves the previous list and adapter in place.
     */
    private void webservice(int st, int end) {

        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {


            String URi = "https://shop-api.example/api/Get_Data";
            System.out.println("CATTTTTTT:" + URi);
            JSONObject json = new JSONObject();
            try {

                json.put("START", st);
                json.put("END", end);
                json.put("WORD", "");
                json.put("GET_DATA", "Get_ProductCategory");
                json.put("ID1", "");
                json.put("ID2", "");
                json.put("ID3", "");
                json.put("STATUS", "");
                json.put("START_DATE", "");
                json.put("END_DATE", "");
                json.put("EXTRA1", "");
                json.put("EXTRA2", "");
                json.put("EXTRA3", "");
                json.put("LANG_ID", LANG_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CATTTTTTT" + json.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URi, json,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                String ResponseCode = response.getString("ResponseCode");
                                System.out.println("CATTTTTTT" + response.toString());

                                if (ResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray JARRY = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    // Cleared just before refilling, so repeated calls replace the
                                    // categories instead of appending.
                                    arrayList.clear();
                                    for (int i = 0; i < JARRY.length(); i++) {
                                        arrayList.add(parseObjectWorkstatus(JARRY.getJSONObject(i)));

                                    }

                                    // A new adapter each response, over the same arrayList
                                    // instance.
                                    CategoryAdapter horizontalAdapter = new CategoryAdapter(getContext(), arrayList);
                                    rvCat.setAdapter(horizontalAdapter);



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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Maps one category object into CatBean's PCAT fields; a missing key stops the mapping at that
     * field and the bean is returned partly filled.
     */
    private CatBean parseObjectWorkstatus(JSONObject jsonObject) {
        CatBean bean = new CatBean();
        try {

            bean.PCAT_ID = jsonObject.getString("PCAT_ID");
            bean.PCAT_NAME = jsonObject.getString("PCAT_NAME");
            bean.PCAT_IMAGE = jsonObject.getString("PCAT_IMAGE");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * Loads crops into rvCrops and shows the shared dialog first. The getActivity() guard in both
     * callbacks drops responses that arrive after the fragment is detached, because the adapter
     * and the toasts need an activity.
     */
    private void WebServiceCrop() {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // Cleared at send time; the callback appends without clearing.
            arrayListCrop.clear();
            pd.show();


            String URi = "https://shop-api.example/api/Get_Data";
            System.out.println("STATEEEEE:" + URi);


            JSONObject json = new JSONObject();
            try {

                // START and END go as empty strings here, unlike the numeric range of the banner
                // and category calls.
                json.put("START", "");
                json.put("END", "");
                json.put("WORD", "");
                json.put("GET_DATA", "Get_Crop");
                json.put("ID1", "");
                json.put("ID2", "");
                json.put("ID3", "");
                json.put("STATUS", "");
                json.put("START_DATE", "");
                json.put("END_DATE", "");
                json.put("EXTRA1", "");
                json.put("EXTRA2", "");
                json.put("EXTRA3", "");
                json.put("LANG_ID", LANG_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + json.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URi, json,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (getActivity() == null) return;

                            try {

                                String ResponseCode = response.getString("ResponseCode");
                                // Fails the parse when the message field is missing
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("STATESSS" + response.toString());

                                // Exact match on "0"; the banner, category and product calls
                                // compare ignoring case.
                                if (ResponseCode.equals("0")) {
                                    JSONArray JARRY = response.getJSONArray("DATA");
                                    pd.dismiss();

                                    for (int i = 0; i < JARRY.length(); i++) {
                                        arrayListCrop.add(ParsCropData(JARRY.getJSONObject(i)));

                                    }

                                    CropCategoryAdapter horizontalAdapter = new CropCategoryAdapter(getActivity(), arrayListCrop);
                                    rvCrops.setAdapter(horizontalAdapter);



                                } else {
                                    pd.dismiss();
                                    // A non-zero code shows the server's ResponseMessage.
                                    Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;

                    // Network or HTTP failures dismiss the dialog and show the same connection
                    // message as the offline branch.
                    pd.dismiss();
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());


                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores crop fields in CatBean so crops reuse the category bean: CROP_ID becomes PCAT_ID,
     * CROP_NAME becomes PCAT_NAME and CROP_IMAGE becomes PCAT_IMAGE.
     */
    private CatBean ParsCropData(JSONObject jsonObject) {
        CatBean bean = new CatBean();
        try {

            bean.PCAT_ID = jsonObject.getString("CROP_ID");
            bean.PCAT_NAME = jsonObject.getString("CROP_NAME");
            bean.PCAT_IMAGE = jsonObject.getString("CROP_IMAGE");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Same flow as WebServiceCrop, with GET_DATA set to Get_Brand, filling arrayLisBrand and
     * rvBrand.
     */
    private void WebServiceBrand() {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            arrayLisBrand.clear();
            pd.show();


            String URi = "https://shop-api.example/api/Get_Data";
            System.out.println("STATEEEEE:" + URi);


            JSONObject json = new JSONObject();
            try {

                json.put("START", "");
                json.put("END", "");
                json.put("WORD", "");
                json.put("GET_DATA", "Get_Brand");
                json.put("ID1", "");
                json.put("ID2", "");
                json.put("ID3", "");
                json.put("STATUS", "");
                json.put("START_DATE", "");
                json.put("END_DATE", "");
                json.put("EXTRA1", "");
                json.put("EXTRA2", "");
                json.put("EXTRA3", "");
                json.put("LANG_ID", LANG_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + json.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URi, json,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (getActivity() == null) return;

                            try {

                                String ResponseCode = response.getString("ResponseCode");
                                // Fails the parse when the message field is missing
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("STATESSS" + response.toString());

                                if (ResponseCode.equals("0")) {
                                    JSONArray JARRY = response.getJSONArray("DATA");
                                    pd.dismiss();


                                    for (int i = 0; i < JARRY.length(); i++) {
                                        arrayLisBrand.add(ParsBrandData(JARRY.getJSONObject(i)));

                                    }

                                    BrandCatagoryAdapter horizontalAdapter = new BrandCatagoryAdapter(getActivity(), arrayLisBrand);
                                    rvBrand.setAdapter(horizontalAdapter);



                                } else {

                                    pd.dismiss();
                                    Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;

                    pd.dismiss();
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());


                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Brand keys map onto the same PCAT fields. Only JSONException is caught, so a missing key
     * ends the mapping with the earlier fields already set.
     */
    private CatBean ParsBrandData(JSONObject jsonObject) {
        CatBean bean = new CatBean();
        try {

            bean.PCAT_ID = jsonObject.getString("BRAND_ID");
            bean.PCAT_NAME = jsonObject.getString("BRAND_NAME");
            bean.PCAT_IMAGE = jsonObject.getString("BRAND_IMAGE");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Posts to the Product endpoint rather than Get_Data, with TASK "Random", the user id and
     * empty crop, category and brand filters. The parsed products are shown in the two-column
     * grid.
     */
    private void webservicProducts() {
        // Cleared at send time; the success callback appends without clearing.
        arrayListNewProducts.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            arrayListNewProducts.clear();

            String URi = "https://shop-api.example/api/Product";
            System.out.println("LLMFDLLMDDDDFF:" +URi);

            JSONObject json = new JSONObject();

            try {

                json.put("START", 0);
                json.put("END", 100000);
                json.put("WORD", "");
                json.put("TASK", "Random");
                json.put("EXTRA1", "");
                json.put("EXTRA2", "");
                json.put("EXTRA3", "");
                json.put("LANG_ID", LANG_ID);
                json.put("USER_ID", USER_ID);
                json.put("CROP_ID", "");
                json.put("PCAT_ID", "");
                json.put("BRAND_ID", "");

            } catch (Exception e) {

                e.printStackTrace();
            }
            System.out.println("LLMFDLLMDDDDFF" +  json.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URi, json,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                System.out.println("LLMFDLLMDDDDFF" + response.toString());

                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray JARRY = response.getJSONArray("DATA");

                                    for (int i = 0; i < JARRY.length(); i++) {
                                        // Each DATA entry becomes a ProductsBean with its
                                        // discounted price already worked out.
                                        arrayListNewProducts.add(parseObjecProduct(JARRY.getJSONObject(i)));

                                    }


                                    pd.dismiss();

                                    // An empty DATA array leaves whatever adapter rvProduct
                                    // already had.
                                    if (arrayListNewProducts.size() != 0) {
                                        ProductsAdapter horizontalAdapter = new ProductsAdapter(getActivity(), arrayListNewProducts, "", "", "");
                                        rvProduct.setAdapter(horizontalAdapter);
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
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }

    /**
     * Copies the raw product fields, then derives the price after discount and the amount saved.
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


            String DISCOUNT = jsonObject.getString("DISCOUNT");
            // Treats "", "null" in any case, "0" and "0.0" as no discount; any other value, for
            // example "0.00", takes the discount branch.
            if (!DISCOUNT.equalsIgnoreCase("") && !DISCOUNT.equalsIgnoreCase(null) && !DISCOUNT.equalsIgnoreCase("null") && DISCOUNT != null && !DISCOUNT.equalsIgnoreCase("0") && !DISCOUNT.equalsIgnoreCase("0.0")) {
                // The discount is subtracted from PRICE, not PRODUCT_PRICE. If either value fails
                // to parse as a number, the exception lands in the catch and discountedPrice and
                // youSave stay unset.
                double PRICE = Double.parseDouble(jsonObject.getString("PRICE"));
                double discount = Double.parseDouble(jsonObject.getString("DISCOUNT"));
                System.out.println("DISCOUNT::" + PRICE + "  " + discount);

                // Locale.US forces a dot as decimal separator whatever the device locale, and
                // "#.00" keeps two decimals with no leading zero. For example, PRICE 250 with
                // DISCOUNT 20 gives discountedPrice "230.00" and youSave "20.00", while a discount
                // of 0.5 formats as ".50".
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat dfprice = new DecimalFormat("#.00", symbols);

                String pricee = dfprice.format(PRICE - discount);

                DecimalFormatSymbols symbolsDis = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat dfdis = new DecimalFormat("#.00", symbolsDis);

                String dis = dfdis.format(discount);


                productsBean.discountedPrice = pricee;
                productsBean.youSave = dis;
            } else {
                // Without a discount the raw PRICE text is kept unformatted and the saving is "0".
                productsBean.discountedPrice = jsonObject.getString("PRICE");
                productsBean.youSave = "0";

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return productsBean;

    }

}
