/*
 * Builds contact list rows and wires each row's buttons to phone, SMS and email actions. getView
 * inflates a fresh row, fills title, address (the description), rank (the link), mobile, home and
 * email texts, hides any line whose value is a single space, and colors everything from the shared
 * AppColor. Each of the four buttons opens a Dialog from the same dialog_simple_contact_call
 * layout that shows the target value and swaps the confirm icon. Confirming starts a call, SMS or
 * email intent and cancels the dialog; the cancel button only closes it.
 */
package cms.main.listadapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cms.main.data.AppColor;
import cms.main.data.Message;
import cms.main.datacontainer.AppColorsContainer;

import java.util.List;

import solnotec.android.main.R;

public class MessageAdapterSimpleContact extends ArrayAdapter<Message> {
	/**
	 * Must be an Activity: getView casts it for inflation, and the click handlers also use it to
	 * build dialogs, read string resources and start intents.
	 */
	Context context;
    int layoutResourceId;    
   
    /**
     * The same list handed to the superclass; rows are read from it by position.
     */
    List<Message> data=null;
    
 
    public MessageAdapterSimpleContact(Context context, int layoutResourceId, List<Message>  data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;        
        this.data = data;
        
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	
        
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // A fresh row on every call means the visibility changes made below never need resetting
        // to VISIBLE for the next message.
        View row = inflater.inflate(layoutResourceId, parent,false);
        final MessageHolder holder = new MessageHolder();
        holder.txtTitle = (TextView)row.findViewById(R.id.textViewTitle);   
        holder.txtAdress=(TextView)row.findViewById(R.id.textViewAdress);
        holder.txtPhone=(TextView)row.findViewById(R.id.textViewPhone);
        holder.txtHome=(TextView)row.findViewById(R.id.textViewHome);
        holder.txtEmail=(TextView)row.findViewById(R.id.textViewEmail);
        holder.txtRank=(TextView)row.findViewById(R.id.textViewRank);
        holder.layoutTel=(LinearLayout)row.findViewById(R.id.linearLayoutTel);
        holder.layoutHome=(LinearLayout)row.findViewById(R.id.linearLayoutHome);
        holder.layoutEmail=(LinearLayout)row.findViewById(R.id.linearLayoutEmail);
        holder.tel=(TextView)row.findViewById(R.id.textViewPhoneText);
        holder.home=(TextView)row.findViewById(R.id.textViewHomeText);
        holder.email=(TextView)row.findViewById(R.id.textViewEmailText);
        holder.layout=(LinearLayout)row.findViewById(R.id.mainListItemLayout);
        holder.call=(ImageButton)row.findViewById(R.id.imageButtonCall);
        holder.sendSMS=(ImageButton)row.findViewById(R.id.imageButtonSendSMS);
        holder.callHome=(ImageButton)row.findViewById(R.id.imageButtonCallHome);
        holder.sendEMAIL=(ImageButton)row.findViewById(R.id.imageButtonSendEmail);       
       
        
        row.setTag(holder);
        // Final so the click listeners created below can still read the colors when a button is
        // tapped, after getView has returned.
        final AppColor pomColor=AppColorsContainer.getInstance().getAppcolor();
        // Final for the same reason; every getter compared with equalsIgnoreCase below must return
        // non-null, or that comparison throws NullPointerException.
        final Message message = data.get(position);        
        holder.txtTitle.setText(message.getTitle());
        holder.txtAdress.setText(message.getDescription());
        holder.txtPhone.setText(message.getPhone());
        // Exactly one space marks a missing value; an empty string or two spaces would not match,
        // and the line would stay visible with blank text.
        if(message.getDescription().equalsIgnoreCase(" ")){//u slucaju da nije unjeta adresa onda se ta linija sakrije
        	holder.txtAdress.setVisibility(View.GONE);
        };
        // The rank shown on the row comes from the message's link field.
        if(message.getLink().equalsIgnoreCase(" ")){//u slucaju da nije unjet rang onda se ta linija sakrije
        	holder.txtRank.setVisibility(View.GONE);
        };
        holder.txtHome.setText(message.getHome());
        holder.txtEmail.setText(message.getEmail());
        holder.txtRank.setText(message.getLink());
       
        // For mobile, home and email the whole containing layout is hidden, not only the value
        // text view.
        if(message.getPhone().equalsIgnoreCase(" ")){
        	holder.layoutTel.setVisibility(View.GONE);
        };
        if(message.getHome().equalsIgnoreCase(" ")){
        	holder.layoutHome.setVisibility(View.GONE);
        };
        if(message.getEmail().equalsIgnoreCase(" ")){
        	holder.layoutEmail.setVisibility(View.GONE);
        };
        
        GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor( pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});       
        holder.layout.setBackgroundDrawable(gdBody);
        // Every text on the row, field labels included, uses the body title color.
        holder.txtTitle.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.txtRank.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.txtAdress.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.txtPhone.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.txtHome.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.txtEmail.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.tel.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.home.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        holder.email.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
        
       
        // A new Dialog is built on each tap; its title joins the call string, a space and the
        // contact title.
        holder.call.setOnClickListener(new View.OnClickListener() { //na kilk na dugme za zvanje broja otvara se dijalog 
			@Override
			public void onClick(View v) {
				final Dialog dialog=new Dialog(context);
		        dialog.setContentView(R.layout.dialog_simple_contact_call);
		        Resources r=context.getResources();
		        dialog.setTitle(r.getString(R.string.call)+" "+message.getTitle());
		        TextView text =(TextView) dialog.findViewById(R.id.text);
		        text.setText(message.getPhone());
		        text.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		        ImageButton ok=(ImageButton) dialog.findViewById(R.id.imageButtonOk);
		        ok.setImageResource(R.drawable.call_dark);
		        ok.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						// Trimmed so surrounding spaces stay out of the tel: URI; ACTION_CALL
						// places the call directly and needs the CALL_PHONE permission, otherwise
						// startActivity throws SecurityException.
						String uri = "tel:" + message.getPhone().trim() ;
		                Intent intent = new Intent(Intent.ACTION_CALL);
		                intent.setData(Uri.parse(uri));
		                context.startActivity(intent);
						// Reached only after startActivity returns; if it throws, the dialog stays
						// open.
						dialog.cancel();
					}
				});
		        ImageButton cancel=(ImageButton) dialog.findViewById(R.id.imageButtonCancel);
		        cancel.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		        
		        // The dialog background gets the same top-to-bottom body gradient as the row.
		        LinearLayout dialogLayout=(LinearLayout) dialog.findViewById(R.id.linearLayoutDialogMain);        
		        GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor( pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});       
		        dialogLayout.setBackgroundDrawable(gdBody);
		        
		        
		        
		        dialog.show();
				
			}
			
		});
        
        // The SMS dialog reuses the call layout; only the title prefix (followed by a colon and
        // space) and the confirm icon differ.
        holder.sendSMS.setOnClickListener(new View.OnClickListener() { //na dugme za poruku otvara se dijalog 
			@Override
			public void onClick(View v) {
				final Dialog dialog=new Dialog(context);
		        dialog.setContentView(R.layout.dialog_simple_contact_call);
		        Resources r=context.getResources();
		        dialog.setTitle(r.getString(R.string.sms)+": "+message.getTitle());
		        
		        TextView text =(TextView) dialog.findViewById(R.id.text);
		        text.setText(message.getPhone());
		        text.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		        ImageButton ok=(ImageButton) dialog.findViewById(R.id.imageButtonOk);
		        ok.setImageResource(R.drawable.send_sms_dark);
		        ok.setOnClickListener(new View.OnClickListener() { 
		        	@Override
		        	public void onClick(View v) {
		        		// Uri.fromParts builds an sms: URI with the mobile number as its
		        		// scheme-specific part, encoding characters as needed; ACTION_VIEW opens a
		        		// messaging app addressed to that number.
		        		Uri sms_uri = Uri.fromParts("sms", message.getPhone(), null);
		        		Intent sms_intent = new Intent(Intent.ACTION_VIEW, sms_uri);
		        		context.startActivity(sms_intent);
		        		dialog.cancel();
		        	}
		        });
		        ImageButton cancel=(ImageButton) dialog.findViewById(R.id.imageButtonCancel);
		        cancel.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		        
		        LinearLayout dialogLayout=(LinearLayout) dialog.findViewById(R.id.linearLayoutDialogMain);        
		        GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor( pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});       
		        dialogLayout.setBackgroundDrawable(gdBody);
		        
		        
		        
		        dialog.show();
				
			}
			
		});
        
        // Same flow as the mobile call, but both the shown text and the dialled tel: URI use the
        // home number.
        holder.callHome.setOnClickListener(new View.OnClickListener() { //na kilk na dugme za zvanje broja otvara se dijalog 
			@Override
			public void onClick(View v) {
				final Dialog dialog=new Dialog(context);
		        dialog.setContentView(R.layout.dialog_simple_contact_call);
		        Resources r=context.getResources();
		        dialog.setTitle(r.getString(R.string.call)+" "+message.getTitle());
		        TextView text =(TextView) dialog.findViewById(R.id.text);
		        text.setText(message.getHome());
		        text.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		        ImageButton ok=(ImageButton) dialog.findViewById(R.id.imageButtonOk);
		        ok.setImageResource(R.drawable.call_dark);
		        ok.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						String uri = "tel:" + message.getHome().trim() ;
		                Intent intent = new Intent(Intent.ACTION_CALL);
		                intent.setData(Uri.parse(uri));
		                context.startActivity(intent);
						dialog.cancel();
					}
				});
		        ImageButton cancel=(ImageButton) dialog.findViewById(R.id.imageButtonCancel);
		        cancel.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		        
		        LinearLayout dialogLayout=(LinearLayout) dialog.findViewById(R.id.linearLayoutDialogMain);        
		        GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor( pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});       
		        dialogLayout.setBackgroundDrawable(gdBody);
		        
		        
		        
		        dialog.show();
				
			}
			
		});
        
        // The email dialog shows the address and uses the email icon on the confirm button.
        holder.sendEMAIL.setOnClickListener(new View.OnClickListener() { //na dugme za email otvara se dijalog 
			@Override
			public void onClick(View v) {
				final Dialog dialog=new Dialog(context);
		        dialog.setContentView(R.layout.dialog_simple_contact_call);
		        Resources r=context.getResources();
		        dialog.setTitle(r.getString(R.string.email)+": "+message.getTitle());
		        
		        TextView text =(TextView) dialog.findViewById(R.id.text);
		        text.setText(message.getEmail());
		        text.setTextColor(Color.parseColor(pomColor.getBodyTitleColor()));
		        ImageButton ok=(ImageButton) dialog.findViewById(R.id.imageButtonOk);
		        ok.setImageResource(R.drawable.send_email_dark);
		        ok.setOnClickListener(new View.OnClickListener() { 
		        	@Override
		        	public void onClick(View v) {
		        		// The message/rfc822 type steers the chooser toward email apps;
		        		// EXTRA_EMAIL takes an array of recipients, here one address.
		        		Intent i = new Intent(Intent.ACTION_SEND);
		        		i.setType("message/rfc822");
		        		i.putExtra(Intent.EXTRA_EMAIL  , new String[]{message.getEmail()});

		        		// If no app can take the intent, ActivityNotFoundException is caught and a
		        		// short toast is shown; the dialog is cancelled in both cases.
		        		try {
		        		    context.startActivity(Intent.createChooser(i, "Send mail..."));
		        		} catch (ActivityNotFoundException ex) {
		        		    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		        		}
		        		dialog.cancel();
		        	}
		        });
		        ImageButton cancel=(ImageButton) dialog.findViewById(R.id.imageButtonCancel);
		        cancel.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		        
		        LinearLayout dialogLayout=(LinearLayout) dialog.findViewById(R.id.linearLayoutDialogMain);        
		        GradientDrawable gdBody = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor( pomColor.getBodyBackgroundColorTop()),Color.parseColor(pomColor.getBodyBackgroundColorBottom())});       
		        dialogLayout.setBackgroundDrawable(gdBody);
		        
		        
		        
		        dialog.show();
				
			}
			
		});
        
        
        return row;
        
    }
    
    /**
     * Holds the row's views: value texts, the three hideable layouts, the field label texts and
     * the four action buttons.
     */
    static class MessageHolder
    {
        TextView txtTitle;
        TextView txtRank;
        TextView txtHome;
        TextView txtAdress;
        TextView txtPhone;
        TextView txtEmail;
        LinearLayout layout;
        LinearLayout layoutTel,layoutHome,layoutEmail;
        TextView tel,home,email;
        ImageButton call,sendSMS,callHome;
        ImageButton sendEMAIL;
        
        
        
    }
	
	

}
