/*
 * Shows one gallery image full screen in a WebView, picking it from the shared image list by the
 * position extra sent by PreviewGallery. A progress overlay stays until the page reports full
 * progress, and two buttons zoom in and out because the WebView's own zoom controls are off.
 */
package cms.main.pages;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cms.main.data.Message;
import cms.main.datacontainer.DataContainer;

import java.util.List;

import solnotec.android.main.R;

public class PreviewGalleryFullImage extends Activity {

    List<Message> imageList;
    ImageButton back,in,out;
    WebView webView;
    FrameLayout progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_gallery_full_screen);
        // Read before the extras are used, so the list must already be stored by PreviewGallery's
        // loader when this screen opens.
        imageList = DataContainer.getInstance().getListImage();
        webView = (WebView)findViewById(R.id.webView);
        back = (ImageButton)findViewById(R.id.imageButtonBack);
        in =  (ImageButton)findViewById(R.id.imageButtonZoomIn);
        out =  (ImageButton)findViewById(R.id.imageButtonZoomOut);

        // A plain WebViewClient keeps links loading inside this WebView instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.setBackgroundColor(Color.BLACK);

        progressBar = (FrameLayout)findViewById(R.id.FrameLayoutProgress);



        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            String position = extras.getString("position");
            // The extra is a decimal string such as "2", parsed and used as an index; without
            // extras nothing loads and the overlay stays.
            webView.loadUrl(imageList.get(Integer.valueOf(position)).getImage());
        }

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final value of 100 hides the overlay; nothing here shows it again.
                if(newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                webView.zoomIn();
            }
        });

        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                webView.zoomOut();
            }
        });

    }
}
