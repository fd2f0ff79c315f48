/*
 * Receives the result of a location request for MapLocationActivity. It writes the address and
 * coordinates into the activity, moves the map there and stops the location service.
 */
package com.solsatec.plugin.im.views;

import java.util.List;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class LocationCallback extends RequestCallback{

        MapLocationActivity activity;

        LocationCallback(MapLocationActivity activity) {
                this.activity = activity;
        }

        public void onLocationSuccess(List<String> strings) {
                LogUtil.logInfo("MapLocationActivity", "AMapLocationManager success");
                // The list is read by position: index 0 is the address, 1 the longitude and 2 the
                // latitude as decimal strings. A shorter list or a non-numeric entry throws here,
                // before the dialog is dismissed or the service stopped.
                activity.address = strings.get(0);
                activity.longitude = Double.parseDouble(strings.get(1));
                activity.latitude = Double.parseDouble(strings.get(2));
                if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                }
                // moveToLocation takes latitude first, the reverse of the list order.
                activity.moveToLocation(activity.latitude, activity.longitude);
                activity.locationService.stop();
        }

        @Override
        public void onFailure(Throwable throwable, int errNo, String errMsg) {
                LogUtil.logError("MapLocationActivity", "AMapLocationManager error:errNo=" + errNo + " errMsg=" + errMsg);
                if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                }
                // On failure the activity stays open with its position unchanged; only the dialog
                // and the location service are shut.
                activity.locationService.stop();
        }

        @Override
        public void onSuccess(Object obj) {
                // The generic result is cast to a list of strings; any other type throws
                // ClassCastException.
                onLocationSuccess((List<String>) obj);
        }
}
