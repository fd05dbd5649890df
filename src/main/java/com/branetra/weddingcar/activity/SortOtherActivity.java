/*
 * Shows a pick list drawn from a BrandOtherBean passed in the intent, with the list and title
 * chosen by the intent's "tag" extra. In single-choice modes a tap returns that row's id and a
 * name to the caller and closes the screen. In "typechoice" mode taps toggle rows in the parallel
 * ids and names lists, and the commit button returns them comma-joined. Every exit goes through
 * finish, which adds the slide-out animation.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.SortOtherAdapter;
import com.branetra.weddingcar.bean.BrandOtherBean;
import com.branetra.weddingcar.bean.BrandOtherEntity;
import com.branetra.weddingcar.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SortOtherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in initData; it decides which list is shown, which field becomes the
     * returned name, and whether selection is multiple.
     */
    private String tag = "";

    private BrandOtherBean brandOtherBean;
    private List<BrandOtherEntity> list;

    private SortOtherAdapter adapter;

    @InjectView(R.id.close_btn)
    ImageView closeBtn;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.commit_btn)
    Button commitBtn;

    /**
     * Used only in "typechoice" mode; onClick reads names at the same index as ids when joining
     * them.
     */
    private List<String> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_other);
        // Must follow setContentView so the views exist, and precede initData, which already
        // writes to title and commitBtn.
        ButterKnife.inject(this);
        // initData runs before initView because the adapter is built from list and tag.
        initData();
        initView();
    }

    public void initData() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        brandOtherBean = (BrandOtherBean) intent.getSerializableExtra("data");
        // Hidden by default; only the "typechoice" branch shows it, since the other modes return
        // on the first tap.
        commitBtn.setVisibility(View.GONE);
        if (tag.equals("price")) {
            list = brandOtherBean.getPrice();
            title.setText("选择价格");
        } else if (tag.equals("model")) {
            list = brandOtherBean.getCate();
            title.setText("选择车型");
        } else if (tag.equals("type")) {
            list = brandOtherBean.getType();
            title.setText("选择用途");
        } else if (tag.equals("typechoice")) {
            list = brandOtherBean.getType();
            title.setText("选择用途");
            commitBtn.setVisibility(View.VISIBLE);
        } else if (tag.equals("ownership")) {
            list = brandOtherBean.getCarfrom();
            title.setText("选择归属地");
        } else {
            list = brandOtherBean.getColor();
            title.setText("选择颜色");
        }
    }

    private void initView() {
        // Subclassed only so that "typechoice" rows redraw their tick from ids; in the other modes
        // the base row is returned unchanged.
        adapter = new SortOtherAdapter(this, list, tag) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // Recycled rows take their tick from the current selection.
                if (SortOtherActivity.this.tag.equals("typechoice")) {
                    ImageView choice_img = (ImageView) row.findViewById(R.id.choice_img);
                    String entityId = SortOtherActivity.this.list.get(position).getId();
                    choice_img.setImageResource(SortOtherActivity.this.ids.contains(entityId)
                            ? R.mipmap.car_choice : R.mipmap.car_wei);
                }
                return row;
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In multiple mode a tap only changes the selection; nothing goes back to the
                // caller until commit.
                if (tag.equals("typechoice")) {
                    BrandOtherEntity brandOtherEntity = list.get(position);
                    String entityId = brandOtherEntity.getId();
                    String name = brandOtherEntity.getType_name();
                    // The tick is toggled on the tapped row view directly; the adapter
                    // restores it from ids when a row is rebound.
                    ImageView choice_img = (ImageView) view.findViewById(R.id.choice_img);
                    // A selected row is removed and a tap on it again appends it at the end, so
                    // the order of the joined result follows the taps, not the list.
                    if (ids.contains(entityId)) {
                        ids.remove(entityId);
                        names.remove(name);
                        choice_img.setImageResource(R.mipmap.car_wei);
                    } else {
                        ids.add(entityId);
                        names.add(name);
                        choice_img.setImageResource(R.mipmap.car_choice);
                    }
                } else {
                    // Single choice: the row's id is returned together with a name taken from a
                    // field picked by tag, then the screen closes.
                    BrandOtherEntity brandOtherEntity = list.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("id", brandOtherEntity.getId());
                    String name = "";
                    // Whenever Util.isEmpty flags the chosen field, it is replaced by "", so the
                    // "name" extra is always set to a string.
                    if (tag.equals("price")) {
                        name = brandOtherEntity.getBetween();
                        if (Util.isEmpty(name)) {
                            name = "";
                        }
                    } else if (tag.equals("type")) {
                        name = brandOtherEntity.getType_name();
                        if (Util.isEmpty(name)) {
                            name = "";
                        }
                    } else if (tag.equals("model")) {
                        name = brandOtherEntity.getCate_name();
                        if (Util.isEmpty(name)) {
                            name = "";
                        }
                    } else if (tag.equals("ownership")) {
                        // For ownership the returned name is the entity's code, not a name field.
                        name = brandOtherEntity.getCode();
                        if (Util.isEmpty(name)) {
                            name = "";
                        }
                    } else {
                        name = brandOtherEntity.getColor_name();
                        if (Util.isEmpty(name)) {
                            name = "";
                        }
                    }
                    intent.putExtra("name", name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        closeBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.commit_btn:
                // With nothing selected, a toast is shown and the screen stays open.
                if (ids.size() == 0) {
                    Util.toast(this, "请至少选择一个用途");
                } else {
                    String id_str = "";
                    String name_str = "";
                    // Each pass adds a leading comma; e.g. ids "3" and "7" build ",3,7", and
                    // dropping the first character below gives "3,7"; names are joined the same
                    // way.
                    for (int i = 0; i < ids.size(); i ++) {
                        String id = ids.get(i);
                        id_str = id_str + "," + id;
                        String name = names.get(i);
                        name_str = name_str + "," + name;
                    }
                    if (id_str.startsWith(",")) {
                        id_str = id_str.substring(1, id_str.length());
                    }
                    if (name_str.startsWith(",")) {
                        name_str = name_str.substring(1, name_str.length());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("id", id_str);
                    intent.putExtra("name", name_str);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }
}
