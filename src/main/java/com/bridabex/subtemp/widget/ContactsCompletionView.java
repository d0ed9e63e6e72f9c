package com.bridabex.subtemp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridabex.subtemp.R;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * The recipients field: each e-mail address typed (or added) is shown as a contact token.
 */
public class ContactsCompletionView extends TokenCompleteTextView<String> {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(String recipient) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView token = (TextView) inflater.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        token.setText(recipient);
        return token;
    }

    /** Typed text makes a token only when it is an e-mail address. */
    @Override
    protected String defaultObject(String completionText) {
        String address = completionText.trim();
        return android.util.Patterns.EMAIL_ADDRESS.matcher(address).matches() ? address : null;
    }
}
