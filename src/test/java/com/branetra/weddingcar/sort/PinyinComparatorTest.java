package com.branetra.weddingcar.sort;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The brand list's rule (SortBrandActivity.filledData): a brand's section is the first letter of
 * its pinyin, "#" when that is not a letter; sections run A to Z with "#" last.
 */
public class PinyinComparatorTest {

	private static SortModel brand(String name) {
		// The same steps as SortBrandActivity.filledData.
		String first = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
		SortModel m = new SortModel();
		m.setName(name);
		m.setSortLetters(first.matches("[A-Z]") ? first : "#");
		return m;
	}

	@Test
	public void brandsSortByInitialWithOthersLast() {
		List<SortModel> list = new ArrayList<SortModel>();
		list.add(brand("奔驰"));
		list.add(brand("3系"));
		list.add(brand("奥迪"));
		list.add(brand(""));
		list.add(brand("Jeep"));
		list.add(brand("宝马"));
		Collections.sort(list, new PinyinComparator());

		StringBuilder order = new StringBuilder();
		for (SortModel m : list) {
			order.append(m.getSortLetters()).append(m.getName()).append(' ');
		}
		// The sort is stable, so names within one section keep their input order.
		assertEquals("A奥迪 B奔驰 B宝马 JJeep #3系 # ", order.toString());
	}

	@Test
	public void sellingGivesPinyin() {
		assertEquals("aodi", CharacterParser.getInstance().getSelling("奥迪"));
		assertEquals("#", CharacterParser.getInstance().getSelling(""));
	}
}
