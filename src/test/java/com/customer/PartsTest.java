/*
 * Exercises parts directly, with each test building its own host: a ViewPager in a bare
 * FragmentActivity for the order pager, fragments added by transaction to the welcome screen,
 * adapter rows built from in-memory SoapObjects, a private photo loader called through reflection,
 * and a REST request that is built but not sent. Only the pager test reads server data: it first
 * runs the order-details SOAP task, which stores the order in the preferences whose values the
 * pages are then expected to show.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.customer.activities.CountryFragment;
import com.customer.activities.MapViewFragment;
import com.customer.activities.OrderDetails;
import com.customer.activities.PermanentPerHourAdaptor;
import com.customer.activities.WelcomeScreen;
import com.customer.activities.WelcomeScreenFragment;
import com.customer.soap.SoapContentTask;
import com.customer.standin.StandInServer;
import com.customer.utils.APIClient;
import com.customer.utils.Constants;
import com.customer.utils.PickPackCustomerUtility;
import com.customer.utils.TabsPagerAdapter;
import com.customer.utils.WebApiInterface;
import com.google.android.gms.maps.model.Marker;
import com.pickpack.customer.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parts no screen uses yet, used as their code shows: the order pager with the map page, the welcome/country pages, the hourly-offer rows, the REST client. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	/**
	 * JUnit creates a new instance for each test, so this holds the application Robolectric set up
	 * for the running test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
	}

	@Test
	public void tabsPagerShowsOrderDetailsAndTheMapWithItsPickupMarker() {
		// The order's details as the status popup loads them (order 5003: courier on the way to the pickup).
		PickPackCustomerUtility.setOrderIDForNotiAlert(Device.prefs(), "5003");
		// The task fetches the details of the order whose id was stored just before; execute()
		// returns at once, so the next line waits for the stored pickup latitude as the sign that
		// the reply has been saved.
		new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB, null, 0, Device.prefs(), app).execute();
		assertTrue(Device.waitFor(() -> !PickPackCustomerUtility.getPickupLatForDetails(Device.prefs()).isEmpty(), 10000));

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
		ViewPager pager = new ViewPager(host);
		// An adapter that adds fragments into the pager needs the pager's id as their container,
		// so the id is set before the adapter.
		pager.setId(View.generateViewId());
		host.setContentView(pager);
		pager.setAdapter(new TabsPagerAdapter(host.getSupportFragmentManager()));
		// Selecting page 1 makes the pager also build the pages beside it, so the details page and
		// the map page (whose argument marks it as page 2) both exist.
		pager.setCurrentItem(1);
		// The condition never holds, which turns this wait into a fixed half-second pause for the
		// pages to finish.
		Device.waitFor(() -> false, 500);
		OrderDetails details = null;
		MapViewFragment map = null;
		for (Fragment page : host.getSupportFragmentManager().getFragments()) {
			if (page instanceof OrderDetails) {
				details = (OrderDetails) page;
			} else if (page instanceof MapViewFragment) {
				map = (MapViewFragment) page;
			}
		}
		assertEquals("Dizengoff St 50, Tel Aviv-Yafo, Israel", ((TextView) details.getView().findViewById(R.id.txt_PickupAddress)).getText().toString());
		assertEquals(2, map.getArguments().getInt("current_page"));
		assertEquals(ProfileTest.text("Currier_OnTheWayTo_Pick"), ((TextView) map.getView().findViewById(R.id.orderStatus_txt)).getText().toString());
		// The first Marker found anywhere in the map page's view tree is taken as the pickup
		// marker.
		Marker pickup = (Marker) marker(map.getView());
		assertEquals(32.0776, pickup.getPosition().latitude, 1e-6);
		assertEquals(34.7740, pickup.getPosition().longitude, 1e-6);
	}

	/**
	 * Depth-first search that checks a view's own tag before its children and returns the first
	 * Marker, or null when the tree holds none.
	 */
	private static Object marker(View view) {
		if (view.getTag() instanceof Marker) {
			return view.getTag();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Object found = marker(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void welcomeScreenHostsWelcomeAndCountryPages() {
		// The extra is passed as the string "true", not as a boolean.
		FragmentActivity welcome = (FragmentActivity) Device.open(new Intent(app, WelcomeScreen.class).putExtra("From_AboutScreen", "true"));
		Fragment page = WelcomeScreenFragment.newInstance(R.layout.about_screen_en);
		Fragment country = new CountryFragment();
		Bundle args = new Bundle();
		args.putInt("position", 2);
		country.setArguments(args);
		// commitNow runs the transaction at once, so both pages have views by the time the
		// assertions read them.
		welcome.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).add(android.R.id.content, country).commitNow();
		assertFalse(page.getView().findViewById(R.id.lbl_5) == null);
		assertEquals("Earth", ((TextView) country.getView().findViewById(R.id.tv_content)).getText().toString());
	}

	/** One courier's hourly offer, as the server lists it. */
	static SoapObject offer() {
		// Empty namespace and the name Courier; each pair below becomes a string property under
		// the key the adapter reads.
		SoapObject offer = new SoapObject("", "Courier");
		String[][] fields = {{"iPrice", "50"}, {"sHour", "10:00"}, {"Date", "2024-05-20T09:15:00"}, {"sCourierName", "Avi Cohen"}, {"iCourierRate", "4"}};
		for (String[] f : fields) {
			PropertyInfo p = new PropertyInfo();
			p.setName(f[0]);
			p.setValue(f[1]);
			offer.addProperty(p);
		}
		return offer;
	}

	@Test
	public void permanentPerHourRowShowsTheCourierOffer() {
		// The second offer has no properties, checking that a row with no fields still renders.
		PermanentPerHourAdaptor rows = new PermanentPerHourAdaptor(app, new SoapObject[] {offer(), new SoapObject("", "Courier")});
		View row = rows.getView(0, null, new FrameLayout(app));
		assertEquals("50" + ProfileTest.text("Coin_Type"), ((TextView) row.findViewById(R.id.PermanentPerHour_Price)).getText().toString());
		assertEquals("10:00", ((TextView) row.findViewById(R.id.PermanentHour)).getText().toString());
		// The date-time property must appear as day/month/year with the time of day dropped.
		assertEquals("20/05/2024", ((TextView) row.findViewById(R.id.PermanentDate)).getText().toString());
		assertEquals("Avi Cohen", ((TextView) row.findViewById(R.id.PermanentCourierName)).getText().toString());
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingBar_courier_list)).getRating(), 0);
		assertEquals("", ((TextView) rows.getView(1, null, new FrameLayout(app)).findViewById(R.id.PermanentDate)).getText().toString());
	}

	@Test
	public void permanentPerHourPhotoIsDownloadedAtRowSize() throws Exception {
		File png = File.createTempFile("courier", ".png");
		png.deleteOnExit();
		// A 1000 × 1000 image, far larger than a row, so any downscaling shows in the result.
		ImageIO.write(new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB), "png", png);
		// insertPhoto is private, so it is reached through reflection; it takes a URI string, here
		// the temp file's file URI.
		Method insertPhoto = PermanentPerHourAdaptor.class.getDeclaredMethod("insertPhoto", String.class);
		insertPhoto.setAccessible(true);
		// The layout comes back at once, while the ImageView's bitmap arrives later, hence the
		// wait below.
		ViewGroup layout = (ViewGroup) insertPhoto.invoke(new PermanentPerHourAdaptor(app, new SoapObject[0]), png.toURI().toString());
		ImageView photo = (ImageView) layout.getChildAt(0);
		assertTrue(Device.waitFor(() -> photo.getDrawable() != null, 10000));
		// A width of at most 250 pixels shows the 1000-pixel image was decoded at a smaller size.
		assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() <= 250);
	}

	@Test
	public void apiClientBuildsTheInterfacesRequests() {
		WebApiInterface api = APIClient.getClient(app).create(WebApiInterface.class);
		// request() only builds the HTTP request from the interface method and the client's base
		// URL, so nothing is sent; the argument 101 ends up as the iTaxiSeq query parameter.
		assertEquals("https://api.paymentsos.com/api/login/LogOutCourier?iTaxiSeq=101", api.LogOutCourier(101).request().url().toString());
	}
}
