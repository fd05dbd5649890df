/*
 * Lets the user pick a brand, or a model under it, from the BrandOtherBean passed in the "data"
 * extra. The brands are turned into SortModel rows with an upper-case initial or "#", sorted with
 * PinyinComparator, and shown under a header with a letter grid that jumps to each section.
 * Tapping a brand row calls MyListener, which fills a side list with that brand's child entries
 * and slides the panel in. Picking an entry returns brand_id, id and name as the result. With tag
 * "brand" the header also offers "不限", which returns ids of "0".
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.ItemListviewAdapter;
import com.branetra.weddingcar.adapter.LetterGridAdapter;
import com.branetra.weddingcar.adapter.SortAdapter;
import com.branetra.weddingcar.bean.BrandOtherBean;
import com.branetra.weddingcar.bean.BrandOtherEntity;
import com.branetra.weddingcar.sort.CharacterParser;
import com.branetra.weddingcar.sort.PinyinComparator;
import com.branetra.weddingcar.sort.SortModel;
import com.branetra.weddingcar.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌
 * 
 */
public class SortBrandActivity extends BaseActivity implements View.OnClickListener {
	private ListView itemListview;
	private ItemListviewAdapter itemListviewAdapter;
	private ListView sortListView;
	private ImageView close_btn;
	private TextView close_zanwei;
	private LinearLayout brand_layout;

	private SortAdapter adapter;
	private CharacterParser characterParser;
	/** 排序 **/
	private PinyinComparator pinyinComparator;
	// 数据源
	private List<SortModel> SourceDateList;
	// 返回的bean
	private BrandOtherBean brandOtherBean;
	/**
	 * Comes from the "tag" extra; only the value "brand" shows the "不限" option in the header.
	 */
	private String tag = "";
	private LetterGridAdapter letterGridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort_brand);

		initData();
		initViews();

	}

	public void initData() {
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		brandOtherBean = (BrandOtherBean) intent
				.getSerializableExtra("data");
	}

	private void initViews() {
		characterParser = CharacterParser.getInstance();// 汉字转换成拼音的类
		pinyinComparator = new PinyinComparator();// 根据拼音进行排序的类
		brand_layout = (LinearLayout) findViewById(R.id.brand_layout);
		close_btn = (ImageView) findViewById(R.id.close_btn);
		close_zanwei = (TextView) findViewById(R.id.close_zanwei);
		sortListView = (ListView) findViewById(R.id.brand_listview);
		itemListview = (ListView) findViewById(R.id.item_listview);
		// The header holds the letter grid and the "不限" row, and is added to sortListView before
		// its adapter is set.
		View view_item = getLayoutInflater().inflate(R.layout.char_item, null);
		CustomListView clv = (CustomListView) view_item
				.findViewById(R.id.letter_gridview);
		LinearLayout unlimited_layout = (LinearLayout) view_item
				.findViewById(R.id.unlimited_layout);
		if (tag.equals("brand")) {
			unlimited_layout.setVisibility(View.VISIBLE);
		} else {
			unlimited_layout.setVisibility(View.GONE);
		}
		TextView unlimited_tv = (TextView) view_item
				.findViewById(R.id.unlimited_tv);
		letterGridAdapter = new LetterGridAdapter(this);
		clv.setAdapter(letterGridAdapter);
		clv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The letter's first character is mapped to the first brand row in that section;
				// -1 means no brand has that initial. The +1 skips the header, which is position 0
				// of the ListView, so a section that starts at adapter index 3 is shown at row 4.
				char charAt = letterGridAdapter.getItem(arg2).charAt(0);
				int position = adapter.getPositionForSection(charAt);
				if (position != -1) {
					sortListView.setSelection(position + 1);
				}
			}
		});

		clv.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Returns false, so a long press is not consumed.
				return false;
			}
		});

		sortListView.addHeaderView(view_item);
		// The rows must be built and sorted before the adapter is created, because SortAdapter
		// receives this list.
		SourceDateList = filledData(brandOtherBean.getBrandList());

		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		// MyListener receives the brand-row taps through pointBack.
		adapter = new SortAdapter(this, SourceDateList, "brand",
				new MyListener());
		sortListView.setAdapter(adapter);

		close_zanwei.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Any touch on close_zanwei while the panel is open resets the adapter's text
				// colour and slides the panel out. Returning false leaves the touch unconsumed.
				if (brand_layout.getVisibility() == View.VISIBLE) {
					adapter.setTextViewColor();
					brand_layout.setVisibility(View.GONE);
					brand_layout.setAnimation(AnimationUtils.makeOutAnimation(
							SortBrandActivity.this, true));
				}
				return false;
			}
		});

		unlimited_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// "0" for both ids, with the name "不限", means no brand limit.
				intent.putExtra("brand_id", "0");
				intent.putExtra("id", "0");
				intent.putExtra("name", "不限");
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		brand_layout.setOnClickListener(this);
		close_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_btn:
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_bottom_out);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param data
	 */
	private List<SortModel> filledData(List<BrandOtherEntity> data) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < data.size(); i++) {
			SortModel sortModel = new SortModel();
			BrandOtherEntity brandOtherEntity = data.get(i);
			sortModel.setId(brandOtherEntity.getId());
			// 汉字转换成拼音
			String brand = brandOtherEntity.getBrand();
			if (Util.isEmpty(brand)) {
				brand = "";
			}
			sortModel.setName(brand);
			String pinyin = characterParser.getSelling(brand);
			String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1)
					.toUpperCase() : "";

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]") || sortString.matches("[a-z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			sortModel.setChild(brandOtherEntity.getChild());
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	/**
	 * 点击listview获取子信息
	 */
	class MyListener implements SortAdapter.MyBack {

		@Override
		public void pointBack(int index) {
			if (brand_layout.getVisibility() == View.GONE) {
				final SortModel sortModel = (SortModel) adapter
						.getItem(index);
				final List<BrandOtherEntity> child = sortModel.getChild();
				itemListviewAdapter = new ItemListviewAdapter(
						SortBrandActivity.this, child);
				itemListview.setAdapter(itemListviewAdapter);
				itemListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// The list position indexes straight into the captured child list, which
						// is the same list the adapter shows.
						BrandOtherEntity brandOtherEntity = child.get(position);
						Intent intent = new Intent();
						String model_id = brandOtherEntity.getId();
						intent.putExtra("brand_id", sortModel.getId());
						intent.putExtra("id", model_id);
						String name = "";
						// An empty id or "0" stands for the whole brand, so the brand name is
						// returned; any other id returns the model name. A missing name becomes
						// "".
						if (Util.isEmpty(model_id) || model_id.equals("0")) {
							name = sortModel.getName();
							if (Util.isEmpty(name)) {
								name = "";
							}
						} else {
							name = brandOtherEntity.getModels();
							if (Util.isEmpty(name)) {
								name = "";
							}
						}
						intent.putExtra("name", name);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				// The panel is shown only after its list and listener are set up, so the first tap
				// in it already resolves to this brand.
				brand_layout.setVisibility(View.VISIBLE);
				brand_layout.setAnimation(AnimationUtils.makeInAnimation(
						SortBrandActivity.this, false));
			}
		}

	}

}
