/*
 * Shows one disease record from the title, image URL and HTML description passed as the intent
 * extras "Tittle", "Image" and "Desc". The description is rendered from HTML markup. The image is
 * fetched with Picasso, and the app logo shows until it arrives.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;

public class DeaseaseInfoDetailAcctivity extends AppCompatActivity {
    ImageView ivImage;
    TextView tvTittle, tvDesc;
    ActionBar mActionBar;
    String Tittle, Image, Desc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deasease_info_detail_acctivity);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_decease_information));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        ivImage =(ImageView)findViewById(R.id.ivImage);
        tvTittle =(TextView)findViewById(R.id.tvTittle);
        tvDesc =(TextView)findViewById(R.id.tvDesc);
        Tittle =getIntent().getStringExtra("Tittle");
        Image =getIntent().getStringExtra("Image");
        Desc =getIntent().getStringExtra("Desc");
        tvTittle.setText(Tittle);
        tvDesc.setText(Html.fromHtml(Desc));
        // A null or empty image extra skips loading, so the view keeps its layout default.
        if (Image != null && !Image.equals("")) {
            Picasso.with(DeaseaseInfoDetailAcctivity.this).load(Image).placeholder(R.drawable.app_logo).into(ivImage);
        }
    }
    /**
     * Treats the action bar's up arrow as the back button, and any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
