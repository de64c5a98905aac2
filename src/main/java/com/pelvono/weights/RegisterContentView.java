/*
 * Registration form row with a title and a content text, inflated from its own layout. Only the
 * two-argument constructor, the one used when inflating from XML, applies the RegisterView
 * attributes: title sets the title text and titleHint sets the content hint, both as string
 * resources.
 */
package com.pelvono.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvono.R;

public class RegisterContentView extends RelativeLayout {
    private TextView titleTxt;
    private TextView contentTxt;
    
    //保存用户输入的信息
    private String content;
    public RegisterContentView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	init(context);
    }

    public RegisterContentView(Context context, AttributeSet attrs) {
	super(context, attrs);
	init(context);
        //取得标题和内容的值
	  TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RegisterView);
	  // hasValue guards each lookup, so the -1 default never reaches setText or setHint. recycle
	  // comes after both reads.
	  if (ta.hasValue(R.styleable.RegisterView_title)) titleTxt.setText(ta.getResourceId(R.styleable.RegisterView_title, -1));
	  if (ta.hasValue(R.styleable.RegisterView_titleHint)) contentTxt.setHint(ta.getResourceId(R.styleable.RegisterView_titleHint, -1));
          ta.recycle();
    }

    public RegisterContentView(Context context) {
	super(context);
	init(context);
    }
    private void init(Context context){
	LayoutInflater.from(context).inflate(R.layout.layout_register_content,this,true);
	titleTxt=(TextView)findViewById(R.id.tv_title);
	contentTxt=(TextView)findViewById(R.id.tv_content);
    }
    
    public void  setContent(String content){
	this.content=content;
	contentTxt.setText(content);
    }
    
    /**
     * Returns the last string passed to setContent, or null if setContent was never called. It
     * does not read the view's current text, unlike getTitle.
     */
    public String getContent(){
	return content;
    }
    
    public void setTitle(String title){
	 titleTxt.setText(title);
    }
    
    public String getTitle(){
	return titleTxt.getText().toString();
    }
}
