/*
 * Drives the M2 projects tab, the project search screen, the toolbox pages and the product list
 * through Robolectric against the backend from AppTestCase, asserting on the rows shown and on the
 * exact requests the backend logs in received. Helpers seed Ann's projects with ids p-1, p-2 and
 * so on in call order, seed products, and switch tabs by clicking their radio buttons. Results
 * from the viewer, PDF and picker screens are handed to the opening screen by hand through
 * receiveResult. The ann field keeps Ann's account id through a test, so a test that needs other
 * accounts creates them first and Ann is then created only once. count turns the request log into
 * exact call counts, such as one PDF download for two opens.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.activity.MineActivity;
import com.ixravel.m2service.client.activity.MyM2ProjectsActivity;
import com.ixravel.m2service.client.activity.PdfActivity;
import com.ixravel.m2service.client.activity.ProductListActivity;
import com.ixravel.m2service.client.activity.ProjectsChatActivity;
import com.ixravel.m2service.client.activity.SelectProjectActivity;
import com.ixravel.m2service.client.activity.WFCAActivity;
import com.ixravel.m2service.client.activity.WebViewActivity;
import com.ixravel.m2service.client.fragment.M2ProjectsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J24, J25, J32, J33: M2 projects, sharing one into a jobsite chat, web tools and products. */
public class M2JobsTest extends AppTestCase {

    /**
     * Ann's account id, where 0 means not yet created, which signInWithM2Projects checks; it also
     * keys backend.m2Projects, so a test can clear or null out her list partway through.
     */
    private int ann;

    @Test
    public void m2ProjectsOpenInTheViewerAsPdfAndBySearch() throws Exception {
        // Seeded in this order, the projects become p-1 Kitchen, p-2 Bathroom and p-3 Kitchen
        // annex.
        MainActivity main = signInWithM2Projects("Kitchen", "Bathroom", "Kitchen annex");
        RecyclerView list = projectsTab(main);
        assertEquals(Arrays.asList("Kitchen", "Bathroom", "Kitchen annex"), titles(list));
        assertEquals("Creator: ann-m2", rowText(list, 0, R.id.tvCreator));

        // Row 1 is Bathroom, whose id is p-2, so the viewer must load the URL ending in
        // /m2viewer/p-2.
        rowView(list, 1, R.id.tvM2ProjectViewer).performClick();
        assertEquals(backend.url() + "/m2viewer/p-2", loadedUrl(next(main, WebViewActivity.class)));

        // The PDF is downloaded once, then opened from the file (PdfRenderer needs the device's
        // native PDF library, which Robolectric lacks: the test checks the file and the screen's intent).
        for (int i = 0; i < 2; i++) {
            // Two passes: the first downloads the PDF and the second should reuse the file, which
            // the single GetM2ProjectPdf request counted after the loop proves.
            rowView(list, 0, R.id.tvM2ProjectPDF).performClick();
            Intent pdf = nextIntent(main, PdfActivity.class);
            byte[] file = Files.readAllBytes(new File(pdf.getStringExtra("pdf_path_key")).toPath());
            // ISO_8859_1 maps each byte to one char, so the header check runs on the raw bytes of
            // the file.
            assertTrue(new String(file, StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));
            assertEquals("Kitchen", pdf.getStringExtra("name_key"));
        }
        // Exactly one request for p-1 across both opens; a second download would make this 2.
        assertEquals(1, count("GET /api/ServiceProV2/GetM2ProjectPdf?projectId=p-1"));

        MyM2ProjectsActivity search = openSearch(main);
        ((SearchView) search.findViewById(R.id.svSearchView)).setQuery("kitchen", true);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // The search result arrives asynchronously, so the test waits for the two matching rows
        // before reading them.
        waitUntil(() -> found.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Kitchen", "Kitchen annex"), titles(found));
        // The query goes out as name=kitchen on page 1 with 20 rows, and the request string must
        // match exactly.
        assertEquals(1, count("GET /api/ServiceProV2/GetM2Projects?name=kitchen&page=1&rows=20"));
    }

    @Test
    public void aSharedM2ProjectGoesIntoTheChosenJobsitesChat() throws Exception {
        // Bob is made first and ann is set here, so signInWithM2Projects skips creating Ann and
        // seeds her projects under this id.
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        ann = id(account("ann@example.com", "Ann", "Lee"));
        // The jobsite id is used later to find the messages the backend stored for this jobsite.
        int kitchen = jobsite("Kitchen job", ann, bob);
        MainActivity main = signInWithM2Projects("Kitchen");
        RecyclerView jobsites = main.findViewById(R.id.recyclerView);
        // Waiting for the one jobsite row makes sure the picker opened later has a row 0 to click.
        waitUntil(() -> jobsites.getAdapter().getItemCount() == 1);

        // The viewer's Send: the project goes as an M2 project message.
        RecyclerView list = projectsTab(main);
        rowView(list, 0, R.id.tvM2ProjectViewer).performClick();
        send(main, next(main, WebViewActivity.class));
        pickJobsite(main, 0);
        // Waits until the backend has stored a message of type m2Project in the Kitchen job
        // jobsite.
        JsonObject shared = message(kitchen, "m2Project");
        assertTrue(shared.get("EventLog").getAsString().contains(backend.url() + "/m2viewer/p-1"));

        // Back to the jobsites tab, with idle letting the switch finish before the row is clicked
        // to open its chat.
        main.findViewById(R.id.rbJobsites).performClick();
        idle();
        jobsites.getChildAt(0).performClick();
        ProjectsChatActivity chat = next(main, ProjectsChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.mrMessageRecycler);
        waitUntil(() -> findByText(messages, "Kitchen") != null);
        // with the project's preview from the server, at the bubble's size
        waitUntil(() -> preview(messages, "Kitchen") instanceof BitmapDrawable);
        // A 48-pixel-wide bitmap shows that the preview was scaled to the bubble rather than shown
        // at the server image's size.
        assertEquals(48, ((BitmapDrawable) preview(messages, "Kitchen")).getBitmap().getWidth());

        // The PDF from the search screen goes as a file.
        MyM2ProjectsActivity search = openSearch(main);
        // An unfiltered search screen lists Ann's single project, so row 0 is Kitchen.
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        rowView(found, 0, R.id.tvM2ProjectPDF).performClick();
        // The PDF screen's OK result goes to the search screen first; send then clicks Send on
        // search and forwards its result to main, which opens the picker.
        shadowOf(search).receiveResult(nextIntent(search, PdfActivity.class), Activity.RESULT_OK, null);
        send(main, search);
        pickJobsite(main, 0);
        // A PDF shared from search is stored as a file message named after the project with .pdf
        // added.
        assertEquals("Kitchen.pdf", message(kitchen, "file").get("FileName").getAsString());
    }

    @Test
    public void withoutSendOrJobsitesNothingIsSentAndAMissingPdfOpensNothing() throws Exception {
        MainActivity main = signInWithM2Projects("Kitchen");
        RecyclerView list = projectsTab(main);
        rowView(list, 0, R.id.tvM2ProjectViewer).performClick();
        WebViewActivity viewer = next(main, WebViewActivity.class);
        // A cancelled viewer result must lead main to start no further screen.
        shadowOf(main).receiveResult(viewer.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A user without jobsites gets an empty list to pick from.
        rowView(list, 0, R.id.tvM2ProjectViewer).performClick();
        // Ann has no jobsites in this test, so Send still opens the picker, but with zero rows.
        send(main, next(main, WebViewActivity.class));
        SelectProjectActivity select = next(main, SelectProjectActivity.class);
        assertEquals(0, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // A project the server no longer has: the PDF is refused and no screen opens.
        backend.m2Projects.get(ann).clear();
        // With Ann's list emptied, the server refuses the PDF for p-1 that the row still shows.
        rowView(list, 0, R.id.tvM2ProjectPDF).performClick();
        // The progress dialog is up while the request is pending, and closing it marks the end of
        // the refused download.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> !progress.isShowing());
        // The refused download is requested only once, and afterwards no PdfActivity is started.
        assertEquals(1, count("GET /api/ServiceProV2/GetM2ProjectPdf?projectId=p-1"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void toolboxAndPrivacyPolicyOpenTheirPages() {
        account("ann@example.com", "Ann", "Lee");
        MainActivity main = signIn("ann@example.com");
        main.findViewById(R.id.rbToolBox).performClick();
        idle();
        // The three arrays are parallel: index i pairs a toolbox button with the URL its page
        // loads and the title it shows.
        int[] ids = {R.id.tvFlooringCalculator, R.id.tvBlinds, R.id.tvPaintCalculator, R.id.tvM2Cloud};
        String[] urls = {"http://calculator.example/flooring", "http://calculator.example/blinds",
                "http://calculator.example/paint", "https://cloud.example"};
        int[] titles = {R.string.button_flooring_calculator, R.string.button_measure_blinds,
                R.string.button_paint_calculator, R.string.button_m2_cloud};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            WebViewActivity page = next(main, WebViewActivity.class);
            assertEquals(urls[i], loadedUrl(page));
            assertEquals(main.getString(titles[i]), page.getTitle().toString());
        }
        // The FC B2B button opens WFCAActivity rather than WebViewActivity, so it is checked apart
        // from the loop.
        main.findViewById(R.id.tvFCb2b).performClick();
        WFCAActivity fcb2b = next(main, WFCAActivity.class);
        assertEquals("https://fcb2b.example", loadedUrl(fcb2b));
        assertEquals(main.getString(R.string.button_fc_b2b), fcb2b.getTitle().toString());

        // The AR button hands off to the app store with an ACTION_VIEW market intent instead of
        // opening an in-app page.
        main.findViewById(R.id.tvM2AR).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=", market.getDataString());

        // The head of the main screen opens MineActivity, where the privacy policy loads from the
        // app's assets.
        main.findViewById(R.id.llHead).performClick();
        MineActivity mine = next(main, MineActivity.class);
        mine.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals("file:///android_asset/PrivacyPolicy.html", loadedUrl(next(mine, WebViewActivity.class)));
    }

    @Test
    public void productsShowTheirStylePriceAndColour() {
        // Kitchen has one price entry, which yields the sales price line Box: $2.5 / SqFt.
        product(1, "Oak Classic", "OC-1", "Oak", "12", "3.50", "Box", 2.5f, "SqFt");
        // A null base unit gives an empty PriceList, so row 1 must show an empty sales price.
        product(2, "Maple Plank", "MP-2", "Maple", "7", "4.00", null, 0, null);
        account("pat@example.com", "Pat", "Ng");
        RecyclerView list = productList(signIn("pat@example.com"));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Oak Classic", rowText(list, 0, R.id.tvStyleName));
        assertEquals("OC-1", rowText(list, 0, R.id.tvSku));
        // Colour name and number are combined as name(number), here Oak(12).
        assertEquals("Oak(12)", rowText(list, 0, R.id.tvColorInfo));
        assertEquals("FOB: 3.50", rowText(list, 0, R.id.tvFob));
        assertEquals("Box: $2.5 / SqFt", rowText(list, 0, R.id.tvSalesPrice));
        assertEquals("", rowText(list, 1, R.id.tvSalesPrice));
        // Opening the list fetches PageIndex=1 exactly once.
        assertEquals(1, count("GET /api/Products/GetList?PageIndex=1"));
    }

    @Test
    public void listsLoadTheNextPageOnPullUpUntilAPageIsEmpty() {
        // Twenty-five projects and products: a first page of 20 rows leaves 5 for page 2, and page
        // 3 comes back empty.
        String[] names = new String[25];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Project " + (i + 1);
            product(i + 1, "Style " + (i + 1), "S-" + (i + 1), "Oak", "1", "1.00", null, 0, null);
        }
        MainActivity main = signInWithM2Projects(names);
        RecyclerView list = projectsTab(main);
        // Only the first page of 20 is shown before any pull up.
        assertEquals(20, list.getAdapter().getItemCount());
        // A page the server fails to give is asked for again on the next pull up.
        List<JsonObject> projects = backend.m2Projects.put(ann, null);
        pullUp(list);
        // The failed page 2 request must have been made once before the list is restored.
        waitUntil(() -> count("GET /api/ServiceProV2/GetM2Projects?name=&page=2&rows=20") == 1);
        settle();
        // With the list restored, the next pull up asks for page 2 again, not page 3, and gets the
        // last 5 rows.
        backend.m2Projects.put(ann, projects);
        pullUp(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("Project 25", rowText(list, 24, R.id.tvM2ProjectName));
        pullUp(list);
        // Page 3 is empty, so the rows stay at 25.
        waitUntil(() -> count("GET /api/ServiceProV2/GetM2Projects?name=&page=3&rows=20") == 1);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
        // After an empty page no page 4 is asked for, so the count for page 4 stays 0.
        pullUp(list);
        settle();
        assertEquals(0, count("GET /api/ServiceProV2/GetM2Projects?name=&page=4&rows=20"));

        // A search starts again at page 1, whose rows replace those shown.
        MyM2ProjectsActivity search = openSearch(main);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // The search screen opens with the first page of 20 for an empty name.
        waitUntil(() -> found.getAdapter().getItemCount() == 20);
        ((SearchView) search.findViewById(R.id.svSearchView)).setQuery("none such", true);
        // The space in the query is sent as %20, and the empty first page replaces the 20 rows
        // with none.
        waitUntil(() -> found.getAdapter().getItemCount() == 0);
        assertEquals(1, count("GET /api/ServiceProV2/GetM2Projects?name=none%20such&page=1&rows=20"));

        RecyclerView products = productList(main);
        waitUntil(() -> products.getAdapter().getItemCount() == 20);
        pullUp(products);
        waitUntil(() -> products.getAdapter().getItemCount() == 25);
        // Products page by PageIndex, and one pull up fetches page 2 with the remaining 5 rows.
        assertEquals(1, count("GET /api/Products/GetList?PageIndex=2"));
    }

    /** Seeds Ann (unless seeded) with M2 projects p-1, p-2, ... of the given names and signs her in. */
    private MainActivity signInWithM2Projects(String... names) {
        // Creates Ann only when no earlier step in the test has, so a test can set up Ann with
        // other accounts first.
        if (ann == 0) {
            ann = id(account("ann@example.com", "Ann", "Lee"));
        }
        List<JsonObject> projects = new ArrayList<>();
        for (String name : names) {
            JsonObject project = new JsonObject();
            // The id is drawn from the list size before adding, so the first name gets p-1, the
            // second p-2.
            project.addProperty("ProjectId", "p-" + (projects.size() + 1));
            project.addProperty("Name", name);
            project.addProperty("CreatorM2Id", "ann-m2");
            project.addProperty("UsedM2Id", "ann-m2");
            project.addProperty("LastUpdatedOn", 1700000000);
            projects.add(project);
        }
        // Replaces any list Ann already had, so each call defines her whole project set.
        backend.m2Projects.put(ann, projects);
        return signIn("ann@example.com");
    }

    /**
     * Appends one product to backend.products in call order; a null baseUnit leaves PriceList
     * empty and ignores price and unit.
     */
    private void product(int skuId, String style, String sku, String color, String colorNumber, String fob,
                         String baseUnit, float price, String unit) {
        JsonObject product = new JsonObject();
        product.addProperty("SKUId", skuId);
        product.addProperty("StyleName", style);
        product.addProperty("SKU", sku);
        product.addProperty("ColorName", color);
        product.addProperty("ColorNumber", colorNumber);
        product.addProperty("SellingFOB", fob);
        JsonArray prices = new JsonArray();
        if (baseUnit != null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("BaseSaleUnit", baseUnit);
            entry.addProperty("Price", price);
            entry.addProperty("SaleUnit", unit);
            prices.add(entry);
        }
        product.add("PriceList", prices);
        backend.products.add(product);
    }

    private RecyclerView productList(MainActivity main) {
        main.findViewById(R.id.rbToolBox).performClick();
        // idle lets the toolbox tab switch finish so its Products button is in place before it is
        // looked up.
        idle();
        main.findViewById(R.id.tvProducts).performClick();
        return next(main, ProductListActivity.class).findViewById(R.id.recyclerView);
    }

    /**
     * Waits for at least one row, so it suits only tests that seeded Ann with projects.
     */
    private static RecyclerView projectsTab(MainActivity main) {
        main.findViewById(R.id.rbProjects).performClick();
        idle();
        RecyclerView list = projectsView(main).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View projectsView(MainActivity main) {
        // The tab is found by fragment type among the attached fragments, and an AssertionError is
        // thrown when none is an M2ProjectsFragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof M2ProjectsFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no M2 projects tab");
    }

    private MyM2ProjectsActivity openSearch(MainActivity main) {
        // The search icon in the projects tab header opens MyM2ProjectsActivity.
        projectsView(main).findViewById(R.id.img_search).performClick();
        return next(main, MyM2ProjectsActivity.class);
    }

    /** The Send item of a viewer or PDF screen; its result reaches the screen that opened it. */
    private static void send(Activity opener, Activity screen) {
        // A screen that already finished, such as a picker closed by its row click, has set its
        // result, so Send is clicked only when it is still open.
        if (!screen.isFinishing()) {
            shadowOf(screen).clickMenuItem(R.id.menu_send);
        }
        // The screen's result code and data are handed to the opener with the intent that started
        // the screen, and idle runs what the opener does next.
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /** Picks the jobsite at the position in the jobsite picker that main opens. */
    private void pickJobsite(MainActivity main, int position) {
        // The picker must be the next screen main started, or next fails.
        SelectProjectActivity select = next(main, SelectProjectActivity.class);
        RecyclerView jobsites = select.findViewById(R.id.recyclerView);
        // The row click selects the jobsite; send then clicks Send unless the click already closed
        // the picker, and hands the result to main.
        jobsites.findViewHolderForAdapterPosition(position).itemView.performClick();
        send(main, select);
    }

    /** The message of the type that the server stored in the jobsite. */
    private JsonObject message(int projectId, String logType) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        JsonObject[] found = new JsonObject[1];
        // The first stored message whose ProjectId and LogType both match; waitUntil repeats the
        // search until one exists.
        waitUntil(() -> (found[0] = backend.messages.stream().filter(m -> m.get("ProjectId").getAsInt() == projectId
                && logType.equals(m.get("LogType").getAsString())).findFirst().orElse(null)) != null);
        return found[0];
    }

    private long count(String request) {
        // Exact string equality, so the method, path and query order must match the logged request
        // character for character.
        return backend.received.stream().filter(request::equals).count();
    }

    private static String loadedUrl(Activity page) {
        // The URL last loaded into the page's webView, as recorded by Robolectric's WebView
        // shadow.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A pull up at the end of the list, as a finger would do it. */
    private static void pullUp(RecyclerView list) {
        // Scrolling to the last row first puts the gesture at the end of the list, where a pull up
        // loads more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The touches go to the list's parent layout, which is the view that receives the pull
        // gesture.
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down at the centre, then moves 100 and 300 pixels up and an up at 300, since each y is
        // the centre minus the offset.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            MotionEvent motion = MotionEvent.obtain(time, time, event[0], x, y - event[1], 0);
            layout.dispatchTouchEvent(motion);
            // Each event returns to MotionEvent's pool once dispatched.
            motion.recycle();
        }
        idle();
    }

    /** The picture of the chat bubble that shows the text. */
    private static Drawable preview(RecyclerView messages, String text) {
        // The bubble is the parent of the text view, and its ivIcon shows the preview.
        View bubble = (View) findByText(messages, text).getParent();
        return ((ImageView) bubble.findViewById(R.id.ivIcon)).getDrawable();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each row is read through rowView, which scrolls to it, so titles works beyond the rows
        // first on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(rowText(list, i, R.id.tvM2ProjectName));
        }
        return titles;
    }

    private static View rowView(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, so the list
        // scrolls there and idles first.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) rowView(list, position, id)).getText().toString();
    }
}
