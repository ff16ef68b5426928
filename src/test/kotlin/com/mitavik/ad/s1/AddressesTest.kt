/*
 * Runs the address screens (map, place search, address form, address list and delivery details)
 * under Robolectric, with MapStandIn and GeocoderStandIn replacing MapView and Geocoder methods so
 * a map can be moved and reverse geocoded on the JVM. AddressSteps seeds addresses through call,
 * finds and taps views across every window so dialogs and pop-ups are reached, and opens the
 * address list from the profile tab. Each test drives the screens, then checks the result by
 * reading the saved addresses or the order back from the backend.
 */
package com.mitavik.ad.s1

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * The map a user pans: Play services can't draw one on the JVM, so this one keeps the camera, moves it when the app
 * asks, and reports each move and the rest after it to the app's listeners, as the real map does.
 */
@Implements(MapView::class)
class MapStandIn : org.robolectric.shadows.ShadowViewGroup() {
    /**
     * Builds the whole map on each call: it installs a camera-update factory, keeps one camera
     * position and a listener table in local variables captured by the proxy, and posts onMapReady
     * so the app gets the map on the next main-looper pass, not inside its own getMapAsync call.
     */
    @Implementation fun getMapAsync(callback: OnMapReadyCallback) {
        // Only newLatLngZoom gives an update: the target and zoom wrapped as a CameraPosition with
        // tilt and bearing 0, which moveCamera below unwraps again; every other factory method
        // answers null.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { name, args ->
            if (name == "newLatLngZoom") ObjectWrapper.wrap(CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f)) else null
        })
        // The camera starts at 0,0 with zoom 2, the position the tests treat as nothing chosen
        // yet.
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        // Listeners are stored under the name of the setter the app called, such as
        // setOnCameraIdleListener, and report looks them up by that name.
        val listeners = mutableMapOf<String, Any>()
        // Calls the stored listener's zzb by reflection; with no listener stored under that name
        // it does nothing.
        fun report(name: String) = listeners[name]?.let { it.javaClass.getMethod("zzb").invoke(it) }
        fun fire(name: String) = post { report(name) }
        val map = fake(IGoogleMapDelegate::class.java) { name, args ->
            when (name) {
                "getCameraPosition" -> camera
                "getUiSettings" -> fake(IUiSettingsDelegate::class.java) { _, _ -> null }
                "moveCamera" -> { camera = ObjectWrapper.unwrap(args[0] as IObjectWrapper) as CameraPosition
                    // The move listener is called at once, inside moveCamera, while the idle
                    // listener is posted, so the app sees the move first and the rest only after
                    // its own call returns.
                    report("setOnCameraMoveListener"); fire("setOnCameraIdleListener") }
                // the map comes to rest once it is drawn
                "setOnCameraIdleListener" -> { listeners[name] = args[0]!!; fire(name) }
                else -> { if (name.startsWith("setOn")) listeners[name] = args[0]!!; null }
            }
        }
        post { callback.onMapReady(GoogleMap(map)) }
    }
    @Implementation fun onCreate(state: Bundle?) {}
    @Implementation fun onResume() {}
    @Implementation fun onPause() {}
    @Implementation fun onStop() {}
    @Implementation fun onDestroy() {}

    /**
     * Every post goes to the main looper, which runs when a test idles it or waits on it.
     */
    private fun post(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

    /**
     * Returns a dynamic proxy of the interface that answers each call through answer by method
     * name; args is null for methods without parameters, hence the empty array.
     */
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: arrayOf()) ?: when (method.returnType) {
                // A null answer is replaced for primitive return types, since a proxy handler
                // returning null for a primitive throws NullPointerException; an unhandled Boolean
                // method gives false, a Float one 0f.
                Boolean::class.javaPrimitiveType -> false
                Float::class.javaPrimitiveType -> 0f
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        })
}

/** The device's geocoder: it knows the addresses a test supplies and answers with the nearest. */
@Implements(Geocoder::class)
class GeocoderStandIn {
    /**
     * Orders the known addresses by squared distance in degrees, which keeps the same order as the
     * distance itself, and returns at most max of them. Example: an address at 29.3897, 48.0036
     * asked from 29.37, 47.98 scores 0.0197² + 0.0236² ≈ 0.000945.
     */
    @Implementation fun getFromLocation(lat: Double, lng: Double, max: Int): List<android.location.Address> =
        known.sortedBy { (it.latitude - lat) * (it.latitude - lat) + (it.longitude - lng) * (it.longitude - lng) }.take(max)

    /**
     * Shared by every lookup in the process; a test clears and fills it before opening the map.
     */
    companion object { val known = mutableListOf<android.location.Address>() }
}

/** The address jobs' steps; each test class runs in a process of its own (the app keeps static state). */
@Config(shadows = [MapStandIn::class, GeocoderStandIn::class], instrumentedPackages = ["com.google.android.gms.maps"])
abstract class AddressSteps : LoggedInSteps() {

    /**
     * Reads the user's addresses from the GET addresses reply, which must be a JSON array of
     * objects.
     */
    protected fun addresses(): List<JsonObject> = (JsonParser.parseString(call("GET", "addresses")) as JsonArray).map { it.asJsonObject }

    /**
     * Every seeded address has the same position and default=false; the edit test expects that lat
     * of 29.37 to remain after saving.
     */
    protected fun saveAddress(label: String, line1: String) = call("POST", "addresses",
        form = "name=$label&address_line1=$line1&address_line2=&phone_number=$phone&notes=&lat=29.37&long=47.98&default=false")

    /** The shown view with that id, or that text, in the top-most window holding one (screen, dialog or pop-up). */
    protected fun shown(id: Int = 0, text: String? = null): View? {
        // Returns the first match from the first window that has one; windows with no match yield
        // null and are skipped.
        return windows().asSequence().mapNotNull { window ->
            find(window) { id != 0 && it.id == id || text != null && it is TextView && it.text.toString() == text }
        }.firstOrNull()
    }

    /**
     * Root views are reversed so the last-added window, such as an open dialog, is searched before
     * the screen under it.
     */
    protected fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }.asReversed()

    /**
     * Depth-first search in child order; a view that is not shown is skipped with its whole
     * subtree, so hidden screens and rows never match.
     */
    protected fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    /** The first shown view of that class in the top-most window holding one. */
    protected fun shown(type: Class<out View>): View? = windows().asSequence().mapNotNull { find(it) { v -> type.isInstance(v) } }.firstOrNull()

    /** Taps as a user does: the nearest clickable view holding it gets the click. */
    protected fun tap(id: Int = 0, text: String? = null) {
        // Waits until the view exists and is enabled, then looks it up again, since the view seen
        // during the wait may have been replaced.
        AppHost.await { shown(id, text)?.isEnabled == true }
        var view = shown(id, text)!!
        // Climbs from the matched view, often a TextView inside a row, to its nearest clickable
        // ancestor.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    protected fun type(id: Int, text: String) {
        AppHost.await { shown(id) != null }
        (shown(id) as EditText).setText(text)
    }

    protected fun manageAddresses(main: MainActivity) {
        // Selecting the bottom-bar item switches to the profile graph, which holds the
        // manage-addresses entry.
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_profile
        tap(text = main.getString(R.string.manage_addresses))
        AppHost.await { nav(main).currentDestination?.id == R.id.manageAddressFragment }
    }
}

@RunWith(RobolectricTestRunner::class)
class AddressesTest : AddressSteps() {

    @Test
    fun aPlaceFoundOnTheMapIsSavedAsANewDefaultAddress() {
        val main = loggedIn()
        saveAddress("Home", "Block 1")
        // The place search answers only with the place supplied here, and the geocoder knows one
        // address at that same position, so the second address line can only come from that place.
        Places.clearSupplied()
        Places.supply(Place("Kuwait Towers", "Arabian Gulf St", LatLng(29.3897, 48.0036)))
        GeocoderStandIn.known.clear()
        GeocoderStandIn.known += android.location.Address(java.util.Locale.US).apply {
            latitude = 29.3897; longitude = 48.0036; setAddressLine(0, "Arabian Gulf St, Kuwait City") }
        manageAddresses(main)
        tap(R.id.btnAddNew)
        AppHost.await { nav(main).currentDestination?.id == R.id.mapAddAddressFragment }
        // nothing chosen yet: the map rests at 0,0 and Next asks for a location
        tap(R.id.btnNext)
        AppHost.await { shown(text = main.getString(R.string.please_select_your_location)) != null }
        // button1 is the positive button of the platform alert dialog; tapping it closes the
        // location prompt.
        tap(android.R.id.button1)
        tap(R.id.btnSearchPlace)
        AppHost.await { shown(text = "Search") != null }
        (shown(EditText::class.java) as EditText).setText("towers")
        // Tapping the "Search" text runs the search; waiting for that text to disappear means the
        // search window has closed with the place chosen.
        tap(text = "Search")
        AppHost.await { shown(text = "Search") == null }
        tap(R.id.btnNext)
        // the map's centre, reverse geocoded, is the second line
        AppHost.await { (shown(R.id.edtAddressLine2) as EditText?)?.text?.toString() == "Arabian Gulf St, Kuwait City" }
        type(R.id.edtAddressLine1, "Tower 2, Floor 3")
        tap(R.id.tvOfficeLabel)
        tap(R.id.checkBoxDefaultAddress)
        tap(R.id.btnSaveAddress)
        AppHost.await { nav(main).currentDestination?.id == R.id.manageAddressFragment && shown(text = main.getString(R.string.address_label_office)) != null }
        // single fails if no address, or more than one, carries the office label, so the new
        // address must be added beside Home.
        val saved = addresses().single { it["name"].asString == main.getString(R.string.address_label_office) }
        // The saved position is the searched place's coordinates, not the seeded 29.37, 47.98, and
        // default is true from the checkbox tapped above.
        assertEquals(listOf("Tower 2, Floor 3", "29.3897", "48.0036", "true"),
            listOf("address_line1", "lat", "long", "default").map { saved[it].asString })
    }

    @Test
    fun checkoutTakesTheDeliveryAddressChosenInDeliveryDetails() = chooseTheOfficeForTheOrder(turnTheScreen = false)

    @Test
    fun deliveryDetailsShownWhileTheScreenTurnsStillSaveForTheOrder() = chooseTheOfficeForTheOrder(turnTheScreen = true)

    /**
     * The addresses are saved after the order is opened, so delivery details must load them from
     * the backend to show Office.
     */
    private fun chooseTheOfficeForTheOrder(turnTheScreen: Boolean) {
        val main = loggedIn()
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_profile
        tap(text = main.getString(R.string.order_history))
        tap(text = main.getString(R.string.order) + " #ORD-1")
        saveAddress("Home", "Block 1")
        saveAddress("Office", "Tower 2")
        tap(R.id.tvChangeAddress)
        AppHost.await { nav(main).currentDestination?.id == R.id.deliveryDetailsFragment }
        AppHost.await { shown(text = "Office") != null }
        // recreate replaces the main activity; tap searches every window, so later taps reach the
        // new one, and the wait after submit reads mainScreen.get() rather than the old main.
        if (turnTheScreen) mainScreen.recreate()
        tap(text = "Office")
        tap(R.id.btnSubmit)
        AppHost.await { nav(mainScreen.get()).currentDestination?.id == R.id.checkoutOrderFragment }
        val office = addresses().single { it["name"].asString == "Office" }["id"].asString
        // The order's delivery_address_id must equal the id the backend gave the Office address.
        assertEquals(office, JsonParser.parseString(call("GET", "orders/1")).asJsonObject["delivery_address_id"].asString)
    }
}

@RunWith(RobolectricTestRunner::class)
class AddressEditTest : AddressSteps() {

    @Test
    fun anAddressIsEditedOnTheMapAndFormThenDeleted() {
        val main = loggedIn()
        saveAddress("Home", "Block 1")
        manageAddresses(main)
        tap(R.id.ivArrow)
        tap(R.id.tvEdit)
        // the map opens on the saved position, and Next takes it on to the form
        tap(R.id.btnNext)
        // The form opens holding the saved first line, so the edit carried the existing address
        // through the map.
        AppHost.await { (shown(R.id.edtAddressLine1) as EditText?)?.text?.toString() == "Block 1" }
        type(R.id.edtAddressLine1, "Block 2")
        tap(R.id.btnSaveAddress)
        AppHost.await { nav(main).currentDestination?.id == R.id.manageAddressFragment && shown(R.id.ivArrow) != null }
        // the list is redrawn with new address objects until the app's reloads end; a user taps after that
        AppHost.await { backend.requests.size.let { before -> Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle(); backend.requests.size == before } }
        // lat stays 29.37 because the map kept the saved position; only the first line changed.
        assertEquals(listOf("Block 2", "29.37"), addresses().single().let { listOf(it["address_line1"].asString, it["lat"].asString) })
        tap(R.id.ivArrow)
        tap(R.id.tvDelete)
        tap(text = main.getString(R.string.yes))
        // clNoAddress becomes visible once the list is empty after the delete.
        AppHost.await { main.findViewById<View>(R.id.clNoAddress).isShown }
        assertEquals(listOf<JsonObject>(), addresses())
    }

    @Test
    fun aLabelPastedOverTheHomePresetIsTheOneSaved() {
        val main = loggedIn()
        saveAddress("Home", "Block 1")
        manageAddresses(main)
        tap(R.id.ivArrow)
        tap(R.id.tvEdit)
        tap(R.id.btnNext)
        // type replaces the preset label's text directly, and the save must send that text as the
        // address name.
        type(R.id.edtLabel, "Cabin")
        tap(R.id.btnSaveAddress)
        AppHost.await { nav(main).currentDestination?.id == R.id.manageAddressFragment }
        AppHost.await { addresses().single()["name"].asString == "Cabin" }
    }

    @Test
    fun whenTheSelectedAddressIsDeletedAnotherCanBeSelected() {
        val main = loggedIn()
        saveAddress("Home", "Block 1")
        saveAddress("Office", "Tower 2")
        manageAddresses(main)
        AppHost.await { shown(text = "Office") != null }
        // The same settle wait as in the edit test: each pass sleeps 300 ms, runs the main looper
        // and repeats until no request was added meanwhile, so the taps land on the final rows.
        AppHost.await { backend.requests.size.let { before -> Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle(); backend.requests.size == before } }
        tap(text = "Office")
        var row = shown(text = "Office")!!
        // Climbs to the row that is a direct child of the RecyclerView, so the arrow clicked is
        // the Office row's own and not the first ivArrow in the list.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.ivArrow).performClick()
        tap(R.id.tvDelete)
        tap(text = main.getString(R.string.yes))
        AppHost.await { shown(text = "Office") == null }
        // Home can still be tapped after the delete, and the backend then holds only the Home
        // address.
        tap(text = "Home")
        assertEquals("Block 1", addresses().single()["address_line1"].asString)
    }
}
