package com.solsatec.plugin.im.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.util.LatLng;
import com.solsatec.plugin.im.views.MapLocationActivity;

/**
 * On-click event that will start a Map activity and show the location on the map.
 * 
 * @see MapLocationActivity
 */
class MapLocationClickListener implements View.OnClickListener {
  LatLng location;
  String address;
  final ChatMessageAdapter chat;

  public MapLocationClickListener(ChatMessageAdapter owner_, LatLng location, String address) {
    chat = owner_;
    this.location = location;
    this.address = address;
  }

  /**
   * The coordinates and address travel as the extras latitude, longitude and address. The
   * receiving activity has to read the same keys, so renaming one side alone breaks the map.
   */
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(chat.context, MapLocationActivity.class);
    intent.putExtra("latitude", location.latitude);
    intent.putExtra("longitude", location.longitude);
    intent.putExtra("address", address);
    chat.activity.startActivity(intent);
  }
}
