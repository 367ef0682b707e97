/*
 * Lays image messages out two per row in a grid list: row n shows items 2n and 2n+1. Tapping an
 * image finishes the hosting activity and records that image's index as the grid position in the
 * shared DataContainer. Each getView call inflates a fresh row and hands every image to the shared
 * ImageContainer's downloader. The last row is built in its own branch because it may hold only a
 * left image.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cms.main.data.Message;
import cms.main.datacontainer.DataContainer;
import cms.main.datacontainer.ImageContainer;

import java.util.List;

import solnotec.android.main.R;

/**
 * This class sets two Images left and right on one list item
 */
public class MessageAdaptegGalleryGrid extends ArrayAdapter<Message> {

	int layoutResourceId;
	Context context;
	List<Message> data = null;

	public MessageAdaptegGalleryGrid(Context context, int layoutResourceId,
			List<Message> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Rounds half the item count up, so 4 items give 2 rows, 5 items give 5/2+1 = 3 rows, and
		// an empty list gives 0 rows.
		if (data.size() % 2 == 0) {
			return data.size() / 2;
		} else {
			return data.size() / 2 + 1;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		MessageHolder holder = null;

		// Only the last row can lack a right item, so only it takes the branch that checks the
		// bound; every earlier row has both 2n and 2n+1 in range.
		if (position == getCount() - 1) {
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new MessageHolder();

			holder.leftImage = (ImageView) row
					.findViewById(R.id.imageViewLeft);
			holder.rightImage = (ImageView) row
					.findViewById(R.id.imageViewRight);
			holder.left = (FrameLayout) row
					.findViewById(R.id.FrameLayoutLeft);
			holder.right = (FrameLayout) row
					.findViewById(R.id.FrameLayoutRight);

			row.setTag(holder);

			// Row n starts at item 2n: with 5 items, row 2 shows item 4 on the left.
			Message messageLeft = data.get(position * 2);

			ImageContainer.getInstance().getImageDownloader()
					.download(messageLeft.getImage(), holder.leftImage);

			holder.leftImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity) context).finish();
					// finish() only asks the activity to close, so this index is still stored
					// after the call.
					DataContainer.getInstance().setGridViewPossition(
							position * 2);
				}
			});

			// last row may have only a left image
			if (position * 2 + 1 > data.size() - 1) {

				// With 5 items the last row is 2, whose right index 5 is past the last index 4, so
				// the right frame is hidden and no click listener is set on it; INVISIBLE keeps
				// the frame's space, so the left image stays where it would be.
				holder.right.setVisibility(View.INVISIBLE);

			}

			else {

				Message messageRight = data.get(position * 2 + 1);

				ImageContainer.getInstance().getImageDownloader()
						.download(messageRight.getImage(), holder.rightImage);

				holder.rightImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((Activity) context).finish();
						DataContainer.getInstance().setGridViewPossition(
								position * 2 + 1);

					}
				});

			}

		} else {

			// convertView is not reused, so every row gets its own views and listeners that
			// capture this call's position.
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new MessageHolder();

			holder.leftImage = (ImageView) row
					.findViewById(R.id.imageViewLeft);
			holder.rightImage = (ImageView) row
					.findViewById(R.id.imageViewRight);
			holder.left = (FrameLayout) row
					.findViewById(R.id.FrameLayoutLeft);
			holder.right = (FrameLayout) row
					.findViewById(R.id.FrameLayoutRight);

			row.setTag(holder);

			Message messageLeft = data.get(position * 2);

			Message messageRight = data.get(position * 2 + 1);

			ImageContainer.getInstance().getImageDownloader()
					.download(messageLeft.getImage(), holder.leftImage);

			ImageContainer.getInstance().getImageDownloader()
					.download(messageRight.getImage(), holder.rightImage);

			holder.leftImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity) context).finish();
					DataContainer.getInstance().setGridViewPossition(
							position * 2);
				}
			});

			holder.rightImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					((Activity) context).finish();
					DataContainer.getInstance().setGridViewPossition(
							position * 2 + 1);

				}
			});

		}

		return row;
	}

	/**
	 * Holder class for the views of one row
	 */
	static class MessageHolder {
		ImageView leftImage;
		ImageView rightImage;
		FrameLayout left;
		FrameLayout right;
	}
}
