/*
 * Builds a contact form row for each message: the message text sits above and its description
 * below the name, e-mail and comment fields, all coloured from the shared AppColor. Pressing send
 * validates the fields. If they pass, a background thread sends them as URL query parameters to
 * the contact service while a progress dialog shows, and a Handler then clears the form on success
 * or shows an error toast on failure. If they fail, each bad field is painted with the button's
 * bottom colour and each good one white.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cms.main.constant.Constant;
import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;
import cms.main.datacontainer.ConfigDataContainer;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import solnotec.android.main.R;

/**
 * This class sets ContactForm item with data obtained from ListView
 */
public class MessageAdapterContactForm extends ArrayAdapter<Message> {

	/**
	 * Builds the contact form row; each row gets its own holder, so its listener reads its own
	 * fields.
	 */
	int layoutResourceId;
	Context context;
	List<Message> data = null;

	/**
	 * object that displays progress dialog
	 */
	ProgressDialog progressDialog;

	public MessageAdapterContactForm(Context context, int layoutResourceId,
			List<Message> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;

		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// The row passed in as convertView is discarded and a new one inflated on every call.
		row = inflater.inflate(layoutResourceId, parent, false);

		// Final so the click listener can reach this row's fields.
		final MessageHolder holder = new MessageHolder();
		holder.txtBefore = (TextView) row
				.findViewById(R.id.textViewBeforeForm);
		holder.txtAfter = (TextView) row.findViewById(R.id.textViewAfterForm);
		holder.layout = (LinearLayout) row.findViewById(R.id.mainListItemLayout);
		holder.name = (TextView) row.findViewById(R.id.textViewName);
		holder.email = (TextView) row.findViewById(R.id.textViewEmail);
		holder.comment = (TextView) row.findViewById(R.id.textViewComment);
		holder.send = (Button) row.findViewById(R.id.buttonSend);
		holder.editName = (EditText) row.findViewById(R.id.editTextName);
		holder.editEmail = (EditText) row.findViewById(R.id.editTextEmail);
		holder.editComment = (EditText) row.findViewById(R.id.editTextComment);

		// Set Data
		final AppColor pomColor = AppColorsContainer.getInstance()
				.getAppcolor();

		final Message message = data.get(position);

		holder.txtBefore.setText(message.getText());

		holder.txtAfter.setText(message.getDescription());

		// Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
		// AppColor value used here must be in a form it accepts, such as #RRGGBB.
		GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] {
						Color.parseColor(pomColor.getBodyBackgroundColorTop()),
						Color.parseColor(pomColor
								.getBodyBackgroundColorBottom()) });

		holder.layout.setBackgroundDrawable(gdBody);

		holder.txtBefore.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));

		holder.txtAfter.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));

		holder.name.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));

		holder.email.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));

		holder.comment.setTextColor(Color.parseColor(pomColor
				.getBodyTitleColor()));

		GradientDrawable gdButton = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] {
						Color.parseColor(pomColor.getButtonLayoutColorTop()),
						Color.parseColor(pomColor
								.getButtonLayoutColorBottom()) });

		holder.send.setBackgroundDrawable(gdButton);

		holder.send.setTextColor(Color.parseColor(pomColor.getButtonTextColor()));

		holder.send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is made on each press and kept in the adapter field, which the
				// worker thread later reads to dismiss it.
				progressDialog = new ProgressDialog(context);
				Resources res = context.getResources();
				progressDialog.setMessage(res.getString(R.string.loading));

				// Sending needs a non-empty name, a non-empty comment and an e-mail that
				// isWrongEmail accepts; a name made only of spaces still passes.
				if (!holder.editName.getText().toString()
						.equalsIgnoreCase("")
						&& !holder.editComment.getText().toString()
								.equalsIgnoreCase("")
						&& !isWrongEmail(holder.editEmail.getText().toString())) {
					// Created on the UI thread during the click, so handleMessage runs on that
					// thread and may change the EditTexts, which views allow only from the thread
					// that owns them.
					final Handler handler = new Handler() {

						@Override
						public void handleMessage(android.os.Message msg) {
							// what carries the worker's result: 0 clears the form, any other value
							// shows the error toast instead.
							if (msg.what != 0) {
								// Sending failed: the form keeps what was typed.
								Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
								return;
							}

							// Clearing the text and whitening the backgrounds also removes
							// highlights left by an earlier failed validation.
							holder.editComment.setText("");
							holder.editEmail.setText("");
							holder.editName.setText("");
							holder.editName.setBackgroundColor(Color.WHITE);
							holder.editEmail.setBackgroundColor(Color.WHITE);
							holder.editComment.setBackgroundColor(Color.WHITE);

							super.handleMessage(msg);
						}
					};
					Thread progressThread = new Thread(new Runnable() {
						@Override
						public void run() {
							// 0 when the server took the message, 1 when sending failed.
							int result = 0;
							try {

								StringBuilder requestString = new StringBuilder();

								// tabid is the id of the category at the active tab position in
								// ConfigDataContainer; name, email and message are URL-encoded so
								// that characters such as & or spaces cannot break the query, with
								// a space becoming +.
								requestString
										.append(Constant.MAIN_URL)
										.append("service/contactformsendemail?sec_key=")
										.append(Constant.SEC_KEY)
										.append("&tabid=")
										.append(ConfigDataContainer
												.getInstance()
												.getListCategory()
												.get(ConfigDataContainer
														.getInstance()
														.getActiveTabPosition())
												.getId())
										.append("&name=")
										.append(URLEncoder.encode(holder.editName
												.getText().toString()))
										.append("&email=")
										.append(URLEncoder.encode(holder.editEmail
												.getText().toString()))
										.append("&message=")
										.append(URLEncoder
												.encode(holder.editComment
														.getText().toString()));

								URL myURL = new URL(requestString.toString());

								// Opening the response stream is what sends the request; the body
								// is never read, and any exception while building or sending, such
								// as having no network, makes result 1.
								myURL.openConnection().getInputStream().close();

							} catch (Exception e) {
								result = 1;
							} finally {

								// Runs whether or not sending failed, so the dialog closes in both
								// cases; the form resets only after a send.
								progressDialog.dismiss();

								// The result reaches handleMessage on the UI thread as msg.what.
								handler.sendEmptyMessage(result);
							}
						}
					});

					// The dialog is shown before the thread starts, so the dismiss in the finally
					// block always has a shown dialog to close.
					progressDialog.show();

					progressThread.start();

				} else {
					// Each field is checked separately, so every invalid field is marked at once,
					// and a field corrected since the last press turns white again.
					if (holder.editName.getText().toString()
							.equalsIgnoreCase(""))
						holder.editName.setBackgroundColor(Color
								.parseColor(pomColor
										.getButtonLayoutColorBottom()));
					else
						holder.editName.setBackgroundColor(Color.WHITE);

					if (isWrongEmail(holder.editEmail.getText().toString()))
						holder.editEmail.setBackgroundColor(Color
								.parseColor(pomColor
										.getButtonLayoutColorBottom()));
					else
						holder.editEmail.setBackgroundColor(Color.WHITE);

					if (holder.editComment.getText().toString()
							.equalsIgnoreCase(""))
						holder.editComment.setBackgroundColor(Color
								.parseColor(pomColor
										.getButtonLayoutColorBottom()));
					else
						holder.editComment.setBackgroundColor(Color.WHITE);

				}

			}
		});

		row.setTag(holder);

		return row;
	}

	/**
	 * method that checks if the text is not a valid e-mail address
	 * 
	 * @param email
	 *            the string variable that is used
	 * @return true if the text is empty or not an e-mail, false otherwise
	 */
	public boolean isWrongEmail(String email) {
		if (email.equalsIgnoreCase(""))
			return true;

		// matches() requires the whole text to fit the pattern, so an address with a trailing
		// space counts as wrong.
		return !Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Holder class that keeps references to the form elements
	 */
	static class MessageHolder {
		TextView txtTank;
		TextView txtBefore;
		TextView txtAfter;
		LinearLayout layout;
		TextView name;
		TextView email;
		TextView comment;
		Button send;
		EditText editName;
		EditText editEmail;
		EditText editComment;
	}
}
