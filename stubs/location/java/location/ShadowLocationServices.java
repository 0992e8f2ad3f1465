// Stand-in for Google Play services' fused location provider (play-services-location): the
// client talks to the Google Play services app, a host program absent under Robolectric, where the
// real client's task fails with ApiException 17 (SERVICE_INVALID). This Robolectric shadow of
// LocationServices, listed in src/test/resources/robolectric.properties, gives a client whose
// getLastLocation() answers the platform LocationManager's newest last known location (null when
// there is none), which Robolectric's ShadowLocationManager keeps: a test sets the device's position
// with shadowOf(locationManager).simulateLocation(location). Its other calls are not supported.
package location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (!method.getName().equals("getLastLocation") || args != null) {
                        throw new UnsupportedOperationException(method.getName() + " is not in the location stand-in");
                    }
                    Location newest = null;
                    for (String provider : manager.getProviders(true)) {
                        Location last = manager.getLastKnownLocation(provider);
                        if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
                    }
                    return Tasks.forResult(newest);
                });
    }
}
