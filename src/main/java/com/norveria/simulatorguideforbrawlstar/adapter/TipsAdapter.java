/*
 * Shows each Tip's title as a RecyclerView row and turns a row tap into an ad-gated page open. A
 * tap passes the row's adapter position through passData to loadAds, which requests a fresh
 * interstitial ad. If the ad loads, it is shown at once and the tip opens after the user closes
 * it. If loading fails, the tip opens straight away. Both paths start WebViewActivity with the tip
 * URL in the "tip_url" extra, read from the list using the position captured at tap time.
 */
package com.norveria.simulatorguideforbrawlstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norveria.simulatorguideforbrawlstar.R;
import com.norveria.simulatorguideforbrawlstar.model.Tip;
import com.norveria.simulatorguideforbrawlstar.views.WebViewActivity;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.MyViewHolder> {

    private List<Tip> tipsList;
    /**
     * Replaced with a new ad object on every row tap; the listener reads this field, not a local,
     * when the ad loads.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Used to build the ad, read the ad unit id resource and start WebViewActivity.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tip_title;

        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tip_title = view.findViewById(R.id.tv_tip_title);
        }

        public void onClick(View v) {
            final int position = getAdapterPosition();
            passData(position);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so rows the caller adds later appear
     * once it notifies the adapter.
     */
    public TipsAdapter(Context context, List<Tip> tipsList) {
        this.tipsList = tipsList;
        this.context = context;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tip_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        Tip tip = tipsList.get(position);
        holder.tip_title.setText(tip.getTip_title());
    }

    public int getItemCount() {
        return tipsList.size();
    }

    private void passData(final int position) {
        loadAds(position);
    }

    private void loadAds(final int position){
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId( context.getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.

                Intent i = new Intent(context, WebViewActivity.class);
                i.putExtra("tip_url", tipsList.get(position).getTip_url());
                context.startActivity(i);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
                Intent i = new Intent(context, WebViewActivity.class);
                i.putExtra("tip_url", tipsList.get(position).getTip_url());
                context.startActivity(i);
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

        });
    }
}
