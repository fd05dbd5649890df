/*
 * Binds the widgets of the car-details screen to the fields of SendCarActivity and later clears
 * them. inject looks up each view by resource id through the ButterKnife Finder, casts it to the
 * field's widget type, and stores it on the target. reset sets the same fields back to null.
 * inject must run after the layout has been set, because every lookup is a required one and fails
 * when its id is absent from the layout.
 */
package com.branetra.weddingcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.weddingcar.R;

/**
 * A static-only helper with no state of its own, so the target's fields are the only place the
 * bindings are held.
 */
public class SendCarActivity$$ViewInjector {
	/**
	 * source is the object the views are searched in. SendCarActivity calls
	 * ButterKnife.inject(this), so here source is the activity itself. Each cast must match the
	 * widget class used in the layout, or a ClassCastException is thrown at that step.
	 */
	public static void inject(ButterKnife.Finder finder,final com.branetra.weddingcar.activity.SendCarActivity target,Object source)
	{
		// The third argument only names the field in the finder's error message when the id is
		// missing. It has no effect on a successful lookup.
		View view = finder.findRequiredView(source, R.id.plate_number_txt, "field 'plateNumberTxt'");
		target.plateNumberTxt=(EditText)view;
		
		view = finder.findRequiredView(source, R.id.plate_number_xie_layout, "field 'plateNumberXieLayout'");
		target.plateNumberXieLayout=(LinearLayout)view;
		
		view = finder.findRequiredView(source, R.id.buy_time_layout, "field 'buyTimeLayout'");
		target.buyTimeLayout=(LinearLayout)view;
		
		view = finder.findRequiredView(source, R.id.buy_time_txt, "field 'buyTimeTxt'");
		target.buyTimeTxt=(TextView)view;
		
		view = finder.findRequiredView(source, R.id.certificate_pic, "field 'certificatePic'");
		target.certificatePic=(ImageView)view;
		
		view = finder.findRequiredView(source, R.id.certificate_pic_layout, "field 'certificatePicLayout'");
		target.certificatePicLayout=(LinearLayout)view;
		
		view = finder.findRequiredView(source, R.id.brand_txt, "field 'brandTxt'");
		target.brandTxt=(TextView)view;
		
		view = finder.findRequiredView(source, R.id.brand_layout, "field 'brandLayout'");
		target.brandLayout=(LinearLayout)view;
		view = finder.findRequiredView(source, R.id.colors_txt, "field 'colorsTxt'");
		target.colorsTxt=(TextView)view;
		
		view = finder.findRequiredView(source, R.id.colors_layout, "field 'colorsLayout'");
		target.colorsLayout=(LinearLayout)view;
		
		view = finder.findRequiredView(source, R.id.price_txt, "field 'priceTxt'");
		target.priceTxt=(EditText)view;
		
		view = finder.findRequiredView(source, R.id.address_txt, "field 'addressTxt'");
		target.addressTxt=(TextView)view;
		
		view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
		target.addressLayout=(LinearLayout)view;
		
		view = finder.findRequiredView(source, R.id.pic_one_img, "field 'picOneImg'");
		target.picOneImg=(ImageView)view;
		
		view = finder.findRequiredView(source, R.id.pic_two_img, "field 'picTwoImg'");
		target.picTwoImg=(ImageView)view;
		
		view = finder.findRequiredView(source, R.id.pic_three_img, "field 'picThreeImg'");
		target.picThreeImg=(ImageView)view;
		
		view = finder.findRequiredView(source, R.id.pic_four_img, "field 'picFourImg'");
		target.picFourImg=(ImageView)view;
		
		view = finder.findRequiredView(source, R.id.save, "field 'save'");
		target.save=(Button)view;
		
		view = finder.findRequiredView(source, R.id.buy_price_txt, "field 'buyPriceTxt'");
		target.buyPriceTxt=(EditText)view;
		
		view = finder.findRequiredView(source, R.id.buy_price_layout, "field 'buyPriceLayout'");
		target.buyPriceLayout=(LinearLayout)view;
		
		
		
		// The lookups do not depend on each other. Each reuses the one view variable and fills a
		// separate field, so the order can change as long as each id stays paired with its cast
		// and field.
		view = finder.findRequiredView(source, R.id.models_txt, "field 'modelsTxt'");
		target.modelsTxt=(TextView)view;
		view = finder.findRequiredView(source, R.id.models_layout, "field 'modelsLayout'");
		target.modelsLayout=(LinearLayout)view;
		view = finder.findRequiredView(source, R.id.type_txt, "field 'typeTxt'");
		target.typeTxt=(TextView)view;
		view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
		target.typeLayout=(LinearLayout)view;
		view = finder.findRequiredView(source, R.id.controduce_txt, "field 'controduceTxt'");
		target.controduceTxt=(EditText)view;
		
		view = finder.findRequiredView(source, R.id.ownership_layout, "field 'ownershipLayout'");
		target.ownershipLayout=(LinearLayout)view;
		view = finder.findRequiredView(source, R.id.ownership_txt, "field 'ownershipTxt'");
		target.ownershipTxt=(TextView)view;
	}

	/**
	 * Drops every widget reference that inject set, so the activity holds no views after this
	 * runs. The fields nulled here must mirror those bound in inject, and a field added there
	 * needs a matching line here.
	 */
	public static void reset(com.branetra.weddingcar.activity.SendCarActivity target)
	{
		target.plateNumberTxt=null;
		target.plateNumberXieLayout=null;
		target.buyTimeLayout=null;
		target.buyTimeTxt=null;
		target.certificatePic=null;
		target.certificatePicLayout=null;
		target.brandTxt=null;
		target.brandLayout=null;
		target.colorsTxt=null;
		target.colorsLayout=null;
		target.priceTxt=null;
		target.addressTxt=null;
		target.addressLayout=null;
		target.picOneImg=null;
		target.picTwoImg=null;
		target.picThreeImg=null;
		target.picFourImg=null;
		target.save=null;
		target.buyPriceTxt=null;
		target.buyPriceLayout=null;
		target.modelsTxt=null;
		target.modelsLayout=null;
		target.typeTxt=null;
		target.typeLayout=null;
		target.controduceTxt=null;
		
		target.ownershipLayout=null;
		target.ownershipTxt=null;
	}
}
