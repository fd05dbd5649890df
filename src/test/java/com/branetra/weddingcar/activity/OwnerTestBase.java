package com.branetra.weddingcar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.branetra.weddingcar.AppTestBase;
import com.branetra.weddingcar.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the owner job tests: customer orders for the owners' cars, pushes played as JPush
 * delivers them, and answering the screens an owner screen starts.
 */
public abstract class OwnerTestBase extends AppTestBase {

	/**
	 * A new customer books product (protype "car" with usage cartype, or "cars") on date, the bride
	 * picked up at 北京市海淀区中关村大街20号; the offers go out at once. Gives the order's id.
	 */
	protected String customerOrder(String phone, String protype, String carId, String cartype, String date)
			throws Exception {
		return order(register(phone, "1"), protype, carId, cartype, date, "北京市海淀区中关村大街20号").getString("id");
	}

	/** Plays JPush: broadcasts the last push of this type sent to uid, as received with the app running. */
	protected void push(String uid, String type, String action) {
		appRunning(true);
		broadcast(action, lastPush(uid, type));
	}

	/** Answers the picture picker that from started last with a picture. */
	protected void pickPicture(Activity from) throws Exception {
		Intent req = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, req.getAction());
		shadowOf(from).receiveResult(req, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		idle();
	}

	/** Picks the row at position of the list with that id (after laying it out). */
	protected void clickRow(Activity a, android.widget.AbsListView list, int position) {
		layout(a);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** Clicks the view with that id in the dialog showing last. */
	protected void clickInDialog(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(id).performClick();
		idle();
	}

	/** The next screen from started, without starting it. */
	protected Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Opens the screen that from starts once the click's request (if any) is answered. */
	protected <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		waitStarted(from);
		return follow(from, type);
	}

	/** Picks row of a SortOtherActivity list opened by the view id. */
	protected void sortOther(Activity from, int id, int row) {
		SortOtherActivity pick = open(from, id, SortOtherActivity.class);
		clickRow(pick, (ListView) pick.findViewById(R.id.listview), row);
		answer(from, pick);
	}

	/** Picks 奥迪 A8L (model 31) in SortBrandActivity: the first brand by pinyin, its first model. */
	protected void brand(Activity from, int id) {
		SortBrandActivity pick = open(from, id, SortBrandActivity.class);
		ListView brands = (ListView) pick.findViewById(R.id.brand_listview);
		layout(pick);
		brands.getChildAt(1).findViewById(R.id.title).performClick();
		clickRow(pick, (ListView) pick.findViewById(R.id.item_listview), 0);
		answer(from, pick);
	}

	/** Saves the place the map screen finds (the stand-in location's address). */
	protected void place(Activity from, int id) {
		SearchMapActivity map = open(from, id, SearchMapActivity.class);
		waitFor("a located address", () -> {
			click(map, R.id.right_txt);
			return map.isFinishing();
		});
		answer(from, map);
	}

}
