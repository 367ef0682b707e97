/*
 * Shows a horizontal gallery of images for one photo set whose service URL arrives in the link
 * extra. onCreate shows a progress dialog and starts a thread that parses the URL and stores the
 * image list in the shared DataContainer; the thread then removes the dialog and posts to a
 * handler, which sets the adapter on the main thread. Selection drives the counter, title and
 * arrow buttons, while the full screen, grid and share buttons act on the selected image. onResume
 * selects the position held in the shared grid position.
 */
package cms.main.pages;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cms.main.constant.MyGallery;
import cms.main.data.Message;
import cms.main.datacontainer.DataContainer;
import cms.main.datacontainer.ImageContainer;
import cms.main.parser.ParserDataGalleryListImage;

import java.util.ArrayList;
import java.util.List;

import solnotec.android.main.R;

public class PreviewGallery extends Activity {


    /**
     * Starts empty and is replaced by the loader thread's result; the adapter and the selection
     * listener read it, which is why the adapter is set only after the replacement.
     */
    List<Message>  imageList = new ArrayList<Message>();
    MyGallery gallery;
    ImageButton back,previous,next,share,fullImage,gridImage;
    TextView count,title;
    String link;

    ProgressDialog progressDialog;
    /**
     * Dialog id handled by onCreateDialog and shared by showDialog and removeDialog.
     */
    private final int PROGRESS_DIALOG = 1;


    int pomPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_gallery);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            link = extras.getString("link");
        }

        // onResume selects this stored position; resetting it here keeps an earlier value from
        // carrying into a new gallery.
        DataContainer.getInstance().setGridViewPossition(0);

        gallery = (MyGallery) findViewById(R.id.gallery);
        back = (ImageButton)findViewById(R.id.imageButtonBack);
        previous = (ImageButton)findViewById(R.id.imageButtonPrevious);
        share = (ImageButton)findViewById(R.id.imageButtonShare);
        next = (ImageButton)findViewById(R.id.imageButtonNext);
        fullImage = (ImageButton)findViewById(R.id.imageButtonFull);
        gridImage = (ImageButton)findViewById(R.id.imageButtonGrid);
        count = (TextView)findViewById(R.id.textViewPhotoNumber);
        title = (TextView)findViewById(R.id.textViewTitle);

        // Created on the main thread in onCreate, so handleMessage runs there; views may only be
        // touched on that thread, which is why the loader posts here instead of setting the
        // adapter itself.
        final Handler handler =new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                gallery.setAdapter(new ImageAdapter(PreviewGallery.this,R.layout.preview_gallery_item,imageList));

                super.handleMessage(msg);

            }
        };

        // Parsing the link runs off the main thread so the screen stays responsive; any exception
        // is swallowed, leaving imageList as the initial empty list.
        final Thread progressThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try{

                    imageList = ParserDataGalleryListImage.parse(link);
                    DataContainer.getInstance().setListImage(imageList);

                }
                catch (Exception ex){
                }
                finally{
                    // Dismissal and the adapter message run in finally so the dialog closes even
                    // when parsing fails; removeDialog, unlike dismissDialog, does not throw once
                    // the screen is destroyed.
                    removeDialog(PROGRESS_DIALOG);
                    handler.sendEmptyMessage(0);

                }
            }
        });

        // The dialog is shown before the thread starts so it exists by the time the thread removes
        // it.
        showDialog(PROGRESS_DIALOG);
        progressThread.start();



        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            }
        });

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v,
                                       int position, long arg3) {
                // With five images, position 0 shows 1/5 and hides previous, position 4 shows 5/5
                // and hides next, and a single image hides both arrows.
                count.setText(Integer.toString(position+1)+"/"+ Integer.toString(gallery.getCount()));
                title.setText(imageList.get(position).getTitle());
                previous.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                if(position == 0){
                    previous.setVisibility(View.GONE);
                }
                if(position == gallery.getCount() -1){
                    next.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The arrows are hidden at the ends, so these steps stay within the list.
                gallery.setSelection(gallery.getSelectedItemPosition()-1);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gallery.setSelection(gallery.getSelectedItemPosition()+1);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Nothing is selected while the gallery has no image.
                if(gallery.getSelectedItemPosition() < 0) return;
                Intent intent = new Intent(PreviewGallery.this, PreviewGalleryFullImage.class);
                // The position travels as a string; PreviewGalleryFullImage turns it back with
                // Integer.valueOf and indexes the shared image list with it.
                intent.putExtra("position",Integer.toString(gallery.getSelectedItemPosition()));
                startActivity(intent);
            }
        });

        gridImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PreviewGallery.this, PreviewGalleryGridImage.class);
                intent.putExtra("position",Integer.toString(gallery.getSelectedItemPosition()));
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(gallery.getSelectedItemPosition() < 0) return;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                // Shares the selected image's URL as plain text through the system chooser.
                sharingIntent.putExtra(Intent.EXTRA_TEXT,imageList.get(gallery.getSelectedItemPosition()).getImage());
                startActivity(Intent.createChooser(sharingIntent,"Image"));
            }
        });


    }

    @Override
    protected void onResume() {
        // Reads the shared grid position; the count check skips selection while the adapter is
        // unset, as on the first resume right after onCreate, when the count is 0.
        int pomPosition = DataContainer.getInstance().getGridViewPossition();
        if(pomPosition < gallery.getCount()){
            gallery.setSelection(pomPosition);
        }
        super.onResume();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case PROGRESS_DIALOG:

                progressDialog = new ProgressDialog(this);
                Resources res = getResources();
                progressDialog.setMessage(res.getString(R.string.loading));
                dialog = progressDialog;
                break;

            default:
                dialog = null;
        }
        return dialog;
    }

    /**
     * Serves the gallery from the list given at construction; getCount, getItem and getItemId all
     * index that list, with the position doubling as the id.
     */
    public class ImageAdapter extends ArrayAdapter<Message> {

        private Context mContext;
        private List<Message> data;
        int textViewResourceId;

        public ImageAdapter(Context context, int textViewResourceId,
                            List<Message> data) {
            super(context, textViewResourceId, data);
            mContext = context;
            this.data = data;
            this.textViewResourceId = textViewResourceId;

        }

        public int getCount() {
            return data.size();
        }

        public Message getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on each call and hands the image URL and view to the shared
         * downloader; if that throws, it cancels any pending download for the same pair before
         * returning the row.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            View row = inflater.inflate(textViewResourceId, parent, false);

            MessageHolder holder = new MessageHolder();
            holder.image = (ImageView) row.findViewById(R.id.imageView);

            row.setTag(holder);
            try {
                ImageContainer.getInstance().getImageDownloader().download(data.get(position).getImage(), holder.image);
            }catch (Exception e){
                ImageContainer.getInstance().getImageDownloader().cancelPotentialDownload(data.get(position).getImage(), holder.image);
            }
            return row;
        }

    }

    static class MessageHolder {
        ImageView image;
    }



}
