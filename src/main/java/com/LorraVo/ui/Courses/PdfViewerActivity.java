/*
 * Shows a PDF downloaded over HTTP in a PDFView and titles the action bar from the launching
 * intent. onCreate reads the "pdftitle" and "pdfurl" extras, shows the progress dialog and starts
 * RetrivePDFfromUrl. Its doInBackground opens the connection off the main thread and returns a
 * buffered stream only on HTTP 200. onPostExecute then runs on the main thread and either hands
 * that stream to the viewer or shows a toast, and on both paths it dismisses the dialog opened
 * before the task started.
 */
package com.LorraVo.ui.Courses;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.LorraVo.R;
import com.LorraVo.helper.TransparentProgressDialog;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewerActivity extends AppCompatActivity {

    private PDFView pdfViewer;
    private TransparentProgressDialog pd;
    String PDF_URL;
    ActionBar mActionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);


        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        pdfViewer = (PDFView)findViewById(R.id.pdfViewer);


        // Assumes the launching intent carries extras; without any, getExtras() returns null and
        // this line throws before the screen is set up.
        String pdftitle= getIntent().getExtras().getString("pdftitle");

        PDF_URL= getIntent().getExtras().getString("pdfurl");

        System.out.println("PDF_URL"+PDF_URL);
        System.out.println("PDF_URL"+pdftitle);


        // Relies on the activity theme providing an action bar, since getSupportActionBar()
        // returns null otherwise.
        mActionbar = getSupportActionBar();
        mActionbar.setTitle(pdftitle);
        mActionbar.setDisplayHomeAsUpEnabled(true);




        pd.show();
        RetrivePDFfromUrl retrivePDFfromUrl = new RetrivePDFfromUrl();
        // PDF_URL becomes strings[0] in doInBackground.
        retrivePDFfromUrl.execute(PDF_URL);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow enabled above arrives as this id and behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                // A malformed URL throws MalformedURLException, which is an IOException, so it
                // lands in the catch and yields null.
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Any other status, for example 404 or 206, leaves inputStream null, which
                // onPostExecute reports as a failure.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Null stands for both an IOException and a non-200 response.
            if (inputStream == null) {
                pd.dismiss();
                Toast.makeText(PdfViewerActivity.this, "Unable to load PDF", Toast.LENGTH_SHORT).show();
                return;
            }
            pdfViewer.fromStream(inputStream).load();
            pd.dismiss();
        }
    }

}
