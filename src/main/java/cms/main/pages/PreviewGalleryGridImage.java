/*
 * Lists the shared gallery image list, as stored by PreviewGallery's loader, in a list view whose
 * rows come from the gallery grid adapter and its item layout.
 */
package cms.main.pages;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cms.main.datacontainer.DataContainer;
import cms.main.listadapter.MessageAdaptegGalleryGrid;

import solnotec.android.main.R;

public class PreviewGalleryGridImage extends Activity {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_gallery_grid_view);
        list = (ListView)findViewById(R.id.listView);
        // The list is taken as it stands when this screen is created, so it must be loaded first.
        MessageAdaptegGalleryGrid adapter = new MessageAdaptegGalleryGrid(PreviewGalleryGridImage.this, R.layout.preview_gallery_grid_view_item, DataContainer.getInstance().getListImage());
        list.setAdapter(adapter);

    }
}
