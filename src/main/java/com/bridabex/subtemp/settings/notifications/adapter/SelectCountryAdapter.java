/*
 * Feeds a list of countries to an AdapterView, with each row showing a country's name and flag.
 * getView reuses recycled rows by storing a CountryViewHolder in the view's tag. It then fills
 * that holder from the country at the position and loads the flag image with Picasso.
 */
package com.bridabex.subtemp.settings.notifications.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.services.RestClientFactory;
import com.bridabex.subtemp.settings.notifications.model.Country;

import java.util.ArrayList;

public class SelectCountryAdapter extends BaseAdapter {

    private class CountryViewHolder {

        private TextView countryNameText;
        private ImageView countryFlagImage;

    }

    /**
     * The constructor replaces this empty list with the one it is given, held by reference.
     */
    private ArrayList<Country> countries = new ArrayList<>();

    public SelectCountryAdapter(ArrayList<Country> countries) {
        super();
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder;

        // A fresh row has its views looked up once and kept in the tag; a recycled row reads them
        // back and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_country_item, parent, false);
            holder = new CountryViewHolder();
            holder.countryNameText = convertView.findViewById(R.id.txt_country_name);
            holder.countryFlagImage = convertView.findViewById(R.id.img_country_flag);
            convertView.setTag(holder);
        }
        else {
            holder = (CountryViewHolder) convertView.getTag();
        }

        Country country = countries.get(position);
        holder.countryNameText.setText(country.getName());
        // The country code is lowercased before the flag URL is built, so "US" becomes "us".
        Picasso.get().load(RestClientFactory.countryFlagUrl(country.getCode().toLowerCase())).into(holder.countryFlagImage);
        return convertView;
    }
}
