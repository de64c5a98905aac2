/*
 * Lists notices from the ad service for one member. loadGongGao posts the member id on a worker
 * thread and parses the XML reply into a fresh list. The list goes to mHandler, which replaces the
 * adapter's data on the main thread. GongGaoAdapter shows the title, time and image of each
 * record. The images are loaded by an ImageLoader that lives as long as this activity.
 */
package com.pelvono.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvono.R;
import com.pelvono.global.ImageLoader;
import com.pelvono.global.ResearchCommon;
import com.pelvono.net.ResearchInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表：按会员 id 从广告服务读取公告记录
 */
public class PelvonoGongGaoActivity extends Activity {
	private static final int MSG_LOAD_SUCCESS = 1;
	private static final int MSG_LOAD_FAILED = 2;

	private TextView mTitle;
	private ListView mListView;
	private GongGaoAdapter mAdapter;
	private ImageLoader mImageLoader;
	/**
	 * Read by the adapter, and changed only in handleMessage on the main thread; the worker thread
	 * builds its own list instead.
	 */
	private List<MapListImageAndTextGG> mGongGaoList = new ArrayList<MapListImageAndTextGG>();

	/**
	 * Created on the main thread, so both results are handled there and may touch views.
	 */
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOAD_SUCCESS:
				// 没有公告的会员得到空列表
				mGongGaoList.clear();
				// Clearing before adding makes each load replace the rows rather than append to
				// them.
				mGongGaoList.addAll((List<MapListImageAndTextGG>) msg.obj);
				mAdapter.notifyDataSetChanged();
				break;
			case MSG_LOAD_FAILED:
				// 超时或服务器错误
				Toast.makeText(PelvonoGongGaoActivity.this, R.string.timeout, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonggao);
		mImageLoader = new ImageLoader();
		initView();
		loadGongGao();
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText(R.string.notice);
		mListView = (ListView) findViewById(R.id.gonggao_list);
		mAdapter = new GongGaoAdapter();
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 后台线程提交 member_IDX，读取公告记录
	 */
	private void loadGongGao() {
		// With no network, no request is made and the list stays empty.
		if (!ResearchCommon.getNetWorkState()) {
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show();
			return;
		}
		new Thread() {
			public void run() {
				try {
					// The server takes a form-style body with the member id; any exception,
					// including a parse error, ends in MSG_LOAD_FAILED.
					String xml = ResearchInfo.post(BasicProperties.HTTP_URL_SelectgonggaoRecord, "member_IDX=" + BasicProperties.MEMBER_ID);
					List<MapListImageAndTextGG> list = parseGongGao(new StringReader(xml));
					// A reply with no records still counts as success and sends an empty list.
					mHandler.sendMessage(mHandler.obtainMessage(MSG_LOAD_SUCCESS, list));
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
				}
			}
		}.start();
	}

	/**
	 * 解析 XML：每个 Table 为一条公告
	 */
	private List<MapListImageAndTextGG> parseGongGao(Reader in) throws Exception {
		// The parser walks the XML events: a start tag equal to XML_TAG5 opens a record, the field
		// tags inside fill it, and the matching end tag adds it to the list.
		List<MapListImageAndTextGG> list = new ArrayList<MapListImageAndTextGG>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in);
		MapListImageAndTextGG item = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// getName is null for text events, but tag is only compared in the start and end tag
			// branches, where it is set.
			String tag = parser.getName();
			if (eventType == XmlPullParser.START_TAG) {
				if (tag.equals(BasicProperties.XML_TAG5)) {
					item = new MapListImageAndTextGG();
				} else if (item != null) {
					if (tag.equals(BasicProperties.XML_TAG266)) {
						// nextText leaves the parser on the field's end tag, so the next() call
						// below moves on past it.
						item.setgonggao_time(parser.nextText());
					} else if (tag.equals(BasicProperties.XML_TAG267)) {
						item.settitle(parser.nextText());
					} else if (tag.equals(BasicProperties.XML_TAG268)) {
						item.setgonggao_IDX(parser.nextText());
					} else if (tag.equals(BasicProperties.XML_TAG270)) {
						item.setimages(parser.nextText());
					}
					// 公告内容（XML_TAG269）列表中不显示
				}
			} else if (eventType == XmlPullParser.END_TAG && tag.equals(BasicProperties.XML_TAG5) && item != null) {
				// Resetting item to null keeps field tags between records from writing into a
				// record that was already added.
				list.add(item);
				item = null;
			}
			eventType = parser.next();
		}
		return list;
	}

	private class GongGaoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mGongGaoList.size();
		}

		@Override
		public Object getItem(int position) {
			return mGongGaoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when there is no view to reuse; a reused row gets its
			// ViewHolder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_gonggao, parent, false);
				holder.pic = (ImageView) convertView.findViewById(R.id.gonggao_pic);
				holder.title = (TextView) convertView.findViewById(R.id.gonggao_title);
				holder.time = (TextView) convertView.findViewById(R.id.gonggao_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MapListImageAndTextGG item = mGongGaoList.get(position);
			holder.title.setText(item.gettitle());
			holder.time.setText(item.getgonggao_time());
			// 复用的行先清掉旧图片，图片以 url 为 tag 加载
			holder.pic.setImageDrawable(null);
			// The tag changes to the new url even when that url is empty, so a slow load meant for
			// an old row can no longer match this view.
			holder.pic.setTag(item.getimages());
			if (item.getimages() != null && !item.getimages().equals("")) {
				mImageLoader.getBitmap(PelvonoGongGaoActivity.this, holder.pic, null, item.getimages(), 0, false, true);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView pic;
			TextView title, time;
		}
	}
}
