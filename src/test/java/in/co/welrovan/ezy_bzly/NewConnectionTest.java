package in.co.welrovan.ezy_bzly;

import static in.co.welrovan.ezy_bzly.TestSupport.await;
import static in.co.welrovan.ezy_bzly.TestSupport.choices;
import static in.co.welrovan.ezy_bzly.TestSupport.launch;
import static in.co.welrovan.ezy_bzly.TestSupport.nextStarted;
import static in.co.welrovan.ezy_bzly.TestSupport.pick;
import static in.co.welrovan.ezy_bzly.TestSupport.toast;
import static in.co.welrovan.ezy_bzly.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewConnectionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    private NewConnectionActivity page1() throws Exception {
        NewConnectionActivity page = launch(NewConnectionActivity.class, new Intent().putExtra("username", "9800000002"));
        await(() -> page.applicationNo != null);
        pick(page, R.id.appType, "Individual");
        pick(page, R.id.gender, "Female");
        pick(page, R.id.NewConnectionLocality, "Urban");
        type(page, R.id.NewConnectionaAdhaar, "ABCDE1234F");
        type(page, R.id.NewConnectionfirstName, "आशा");
        type(page, R.id.NewConnectionlName, "Kumari");
        type(page, R.id.NewConnectionFatherName, "Ram Kumar");
        type(page, R.id.NewConnectionContactNo, "9800000002");
        return page;
    }

    private NewConnectionPage2Activity page2(Intent intent) {
        NewConnectionPage2Activity page = launch(NewConnectionPage2Activity.class, intent);
        int[] fields = {R.id.NewConnectionHouse, R.id.NewConnectionStreet, R.id.NewConnectionArea, R.id.NewConnectionPin,
                R.id.NewConnectionConnHouse, R.id.NewConnectionConnStreet, R.id.NewConnectionConnArea,
                R.id.NewConnectionConnPin, R.id.NewConnectionConnLandmark};
        for (int field : fields) {
            type(page, field, "12");
        }
        pick(page, R.id.NewConnectionDistrict, "Ranchi");
        pick(page, R.id.NewConnectionConnDistrict, "Ranchi");
        return page;
    }

    private NewConnectionPage3Activity page3(Intent intent, boolean withPurpose) {
        NewConnectionPage3Activity page = launch(NewConnectionPage3Activity.class, intent);
        pick(page, R.id.NewConnectionSupplyCategory, "Domestic");
        pick(page, R.id.NewConnectionSupplySubCategory, "DS-URBAN");
        pick(page, R.id.NewConnectionConnectionType, "Permanent");
        pick(page, R.id.NewConnectionPremisesType, "Individual House");
        if (withPurpose) {
            pick(page, R.id.NewConnectionPurpose, "HOUSE");
        }
        pick(page, R.id.NewConnectionAreaBoard, "Ranchi");
        pick(page, R.id.NewConnectionCircle, "Ranchi Circle");
        pick(page, R.id.NewConnectionDivision, "Ranchi East");
        pick(page, R.id.NewConnectionSubDivision, "Lalpur");
        type(page, R.id.NewConnectionTotalLoad, "5");
        return page;
    }

    private void upload(NewConnectionPage4Activity page, int button, String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), ("scan of " + name).getBytes("UTF-8"));
        page.findViewById(button).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> !page.progressDialog.isShowing());
    }

    private NewConnectionPage4Activity page4(Intent intent, boolean withAddressProof) throws Exception {
        NewConnectionPage4Activity page = launch(NewConnectionPage4Activity.class, intent);
        pick(page, R.id.NewConnectionIDproofDDL, "Passport");
        pick(page, R.id.NewConnectionAddressProofDDL, "4. Letter of allotment");
        upload(page, R.id.NewConnectionPhoto, "photo.png");
        upload(page, R.id.NewConnectionIDproof, "passport.pdf");
        if (withAddressProof) {
            upload(page, R.id.NewConnectionAddressProof, "allotment.pdf");
        }
        return page;
    }

    private static Intent next(Activity page, int button) throws Exception {
        page.findViewById(button).performClick();
        return nextStarted(page);
    }

    @Test
    public void theWholeFormReachesTheServerAndItsPreview() throws Exception {
        NewConnectionActivity first = page1();
        String applicationNo = first.applicationNo;
        Intent intent = next(first, R.id.btnNext1);
        intent = next(page2(intent), R.id.btnNext2);
        intent = next(page3(intent, true), R.id.btnNext2);
        intent = next(page4(intent, true), R.id.btnNext4);
        Intent preview = next(launch(NewConnectionPage5Activity.class, intent), R.id.btnNext5);

        assertEquals(LTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(applicationNo, preview.getStringExtra("applicationNo"));
        Map<String, String> stored = TestSupport.server().applications.get(applicationNo);
        assertEquals("9800000002", stored.get("Username"));
        assertEquals("आशा", stored.get("fName"));
        assertEquals("Ranchi", stored.get("con_district"));
        assertEquals("DS-URBAN", stored.get("supplysubCategory"));
        assertEquals("1", stored.get("areaCode"));
        assertEquals("1", stored.get("circleCode"));
        assertEquals("2", stored.get("divCode"));
        assertEquals("4", stored.get("subDivCode"));
        assertEquals("69", stored.get("purpose"));
        assertEquals("Passport", stored.get("identityproofname"));
        assertTrue(stored.get("photograph").contains("photograph"));
        assertTrue(stored.get("identitycopy").contains("idproof"));
        assertTrue(stored.get("softCopy_of_ownership").contains("addressproof"));
        assertEquals("No", stored.get("premises_electricity_dues"));
        assertEquals("0", stored.get("dedicatedFacility"));
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg.contains("ABCDE1234F"));
        }

        LTPreviewActivity shown = launch(LTPreviewActivity.class, preview);
        assertEquals(System.getProperty("api.url") + "application/LTPreview?applicationNo=" + applicationNo,
                shadowOf((WebView) shown.findViewById(R.id.billPayPreview)).getLastLoadedUrl());
    }

    @Test
    public void eachPageStopsOnAnEmptyRequiredField() throws Exception {
        NewConnectionActivity first = page1();
        type(first, R.id.NewConnectionaAdhaar, "");
        first.findViewById(R.id.btnNext1).performClick();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNotNull(((TextInputLayout) first.findViewById(R.id.NewConnectionaAdhaar)).getError());
        type(first, R.id.NewConnectionaAdhaar, "ABCDE1234F");
        first.applicationNo = null; // Next before the number has arrived
        first.findViewById(R.id.btnNext1).performClick();
        assertNull(shadowOf(first).getNextStartedActivity());

        NewConnectionPage2Activity second = page2(new Intent());
        type(second, R.id.NewConnectionConnLandmark, "");
        second.findViewById(R.id.btnNext2).performClick();
        assertNull(shadowOf(second).getNextStartedActivity());

        NewConnectionPage3Activity third = page3(new Intent(), false);
        third.findViewById(R.id.btnNext2).performClick();
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void anOrganisationHasNoLastName() throws Exception {
        NewConnectionActivity first = page1();
        pick(first, R.id.appType, "Organisation");
        assertEquals(View.GONE, first.findViewById(R.id.NewConnectionlName).getVisibility());
        assertEquals("Organisation Name", ((TextInputLayout) first.findViewById(R.id.NewConnectionfirstName)).getHint().toString());
        assertEquals("Organisation", next(first, R.id.btnNext1).getStringExtra("appType"));
        pick(first, R.id.appType, "Individual");
        assertEquals(View.VISIBLE, first.findViewById(R.id.NewConnectionlName).getVisibility());
    }

    @Test
    public void theTotalLoadIsCappedByTariff() throws Exception {
        NewConnectionPage3Activity page = page3(new Intent(), true);
        EditText load = ((TextInputLayout) page.findViewById(R.id.NewConnectionTotalLoad)).getEditText();
        load.setText("90");
        assertEquals("85", load.getText().toString());
        pick(page, R.id.NewConnectionSupplyCategory, "Commercial");
        assertEquals("", page.categorySubString);
        pick(page, R.id.NewConnectionSupplySubCategory, "NDS-URBAN");
        load.setText("100");
        assertEquals("85", load.getText().toString());
        pick(page, R.id.NewConnectionSupplySubCategory, "NDS-RURAL");
        load.setText("5");
        assertEquals("2", load.getText().toString());
        load.setText("");
        assertEquals("1", load.getText().toString());
        await(toast("For above 2KW please select Urban as Tariff"));
    }

    @Test
    public void theOfficeCascadeNarrowsEachListToTheChosenParent() {
        NewConnectionPage3Activity page = launch(NewConnectionPage3Activity.class, new Intent());
        pick(page, R.id.NewConnectionAreaBoard, "Dhanbad");
        List<String> circles = new ArrayList<>();
        int areaId = 0;
        for (officeMapping.office area : new officeMapping()._areaboard) {
            areaId = area.name.equals("Dhanbad") ? area.id : areaId;
        }
        for (circleList.office circle : new circleList()._circle) {
            if (circle.subId == areaId) circles.add(circle.name);
        }
        page.findViewById(R.id.NewConnectionCircle).performClick();
        assertEquals(circles, choices());

        pick(page, R.id.NewConnectionCircle, "Bokaro Circle");
        page.findViewById(R.id.NewConnectionDivision).performClick();
        assertEquals(List.of("Chas", "Bermo"), choices());

        pick(page, R.id.NewConnectionDivision, "Bermo");
        page.findViewById(R.id.NewConnectionSubDivision).performClick();
        assertEquals(List.of("Bermo(Fusro)", "Gomia(Kathara)", "Jainamore"), choices());

        pick(page, R.id.NewConnectionSubDivision, "Jainamore");
        pick(page, R.id.NewConnectionCircle, "Bokaro Circle");
        assertEquals("", page.divisionString + page.subDivisionString);
        pick(page, R.id.NewConnectionDivision, "Bermo");
        pick(page, R.id.NewConnectionSubDivision, "Jainamore");
        pick(page, R.id.NewConnectionAreaBoard, "Ranchi");
        assertEquals("", page.circleString + page.divisionString + page.subDivisionString);
    }

    @Test
    public void aPickerTappedBeforeItsParentOpensEmpty() {
        NewConnectionPage3Activity page = launch(NewConnectionPage3Activity.class, new Intent());
        ComplainActivity complaint = launch(ComplainActivity.class, new Intent().putExtra("username", "9800000003"));
        Object[][] pickers = {{page, R.id.NewConnectionCircle}, {page, R.id.NewConnectionDivision},
                {page, R.id.NewConnectionSubDivision}, {complaint, R.id.txt_complainSubType}};
        for (Object[] picker : pickers) {
            ((Activity) picker[0]).findViewById((Integer) picker[1]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), choices());
        }
    }

    @Test
    public void page4WaitsForAServerPathForEachDocument() throws Exception {
        NewConnectionPage4Activity page = page4(new Intent().putExtra("applicationNo", "LT-RULES"), false);
        page.findViewById(R.id.NewConnectionAddressProof).performClick();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        page.findViewById(R.id.btnNext4).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(((Button) page.findViewById(R.id.NewConnectionAddressProof)).getError());
        assertTrue(new File(TestSupport.server().uploadDir, "LT-RULES/idproof.pdf").isFile());
    }

    @Test
    public void page5StaysOnAnErrorAnswer() throws Exception {
        NewConnectionPage5Activity page = launch(NewConnectionPage5Activity.class, new Intent());
        page.findViewById(R.id.btnNext5).performClick();
        await(toast("Some technical error, Please try again."));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
