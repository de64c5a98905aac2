/*
 * Gathers the program's shared settings as public static members of one class: web service
 * endpoint URLs, XML element names and flag values, HTTP method and charset names, two key
 * strings, and a block of mutable fields for the member and the current ad, research or notice. No
 * logic runs here. Java treats each final String or int with a literal initializer as a constant
 * expression, so classes that use one copy its value when they are built and must be rebuilt after
 * it changes. The non-final fields exist once per class loader, and any code may read or overwrite
 * them in any order.
 */
package com.pelvono.ad;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would hold no
 * state, because every member is static.
 */
public class BasicProperties {
	
	/**
	 * Every endpoint repeats the same host and service path and differs only in its last segment,
	 * the operation name. No base constant is shared, so moving the service means editing each URL
	 * line.
	 */
	public static final String HTTP_URL_STATUS = "http://ad.service.example/System/AdService.asmx/CheckReadCount";             
	public static final String HTTP_URL_QUESTION = "http://ad.service.example/System/AdService.asmx/GetADQ";			 
	public static final String HTTP_URL_SIGNUP = "http://ad.service.example/System/AdService.asmx/RegisterMember"; // 회원가입
	public static final String HTTP_URL_ResearchSTATUS = "http://ad.service.example/System/AdService.asmx/CheckReadResearchCount"; // 리서치정상
	public static final String HTTP_URL_ResearchLIST = "http://ad.service.example/System/AdService.asmx/GetResearch"; // 리서치목록
	public static final String HTTP_URL_getADList = "http://ad.service.example/System/AdService.asmx/GetAD"; // 광고 목록
	public static final String HTTP_URL_GetADHTML = "http://ad.service.example/System/AdService.asmx/GetADHTML"; // 광고 사이트
	public static final String HTTP_URL_GetGongGaoHTML = "http://ad.service.example/System/AdService.asmx/GetGongGaoHTML"; // 공고 사이트
	public static final String HTTP_URL_GetResearchHTML = "http://ad.service.example/System/AdService.asmx/GetResearchHTML"; // 리서치 사이트
	public static final String HTTP_URL_GetAD_goods = "http://ad.service.example/System/AdService.asmx/GetAD_goods"; // 상품 광고 
	public static final String HTTP_URL_GetAD_coupon = "http://ad.service.example/System/AdService.asmx/GetCoupon"; // 쿠폰 코드 획득
	public static final String HTTP_URL_GetCouponBox = "http://ad.service.example/System/AdService.asmx/GetCouponBox"; // 기프트콘 목록
	public static final String HTTP_URL_GetBookingHistory = "http://ad.service.example/System/AdService.asmx/GetBookingHistory";
	public static final String HTTP_URL_GetConsultHistory = "http://ad.service.example/System/AdService.asmx/GetConsultHistory";
	public static final String HTTP_URL_GetCouponHistory = "http://ad.service.example/System/AdService.asmx/GetCouponHistory";
	public static final String HTTP_URL_GetResearchQuestion = "http://ad.service.example/System/AdService.asmx/GetResearchQuestion"; // 리서치 문제 
	public static final String HTTP_URL_GetMemberMoney = "http://ad.service.example/System/AdService.asmx/GetMemberMoney"; // 회원 포인트 값 얻기
	public static final String HTTP_URL_GetAnswerResult ="http://ad.service.example/System/AdService.asmx/GetAnswerResult";// 정답여부획득
	public static final String HTTP_URL_GetADRecordHistory="http://ad.service.example/System/AdService.asmx/GetADRecordHistory";// 광고 회수 얻기
	public static final String HTTP_URL_GetResearchRecordHistory="http://ad.service.example/System/AdService.asmx/GetResearchRecordHistory";// 리서치 회수 얻기
	public static final String HTTP_URL_BuyHistory ="http://ad.service.example/System/AdService.asmx/BuyHistory";// 주문 내역 가져오기
	public static final String HTTP_URL_InsertBuy ="http://ad.service.example/System/AdService.asmx/InsertBuy";// 주문하기
	public static final String HTTP_URL_COMMIT = "http://ad.service.example/System/AdService.asmx/InsertADAnswer";// 점수제출
	public static final String HTTP_URL_InsertResearchAnswer = "http://ad.service.example/System/AdService.asmx/InsertResearchAnswer";// 리서치 값제출
	public static final String HTTP_URL_JiFenTongJi = "http://ad.service.example/System/AdService.asmx/JiFenTongJi";// 포인트 통계
	public static final String HTTP_URL_UpdateMember = "http://ad.service.example/System/AdService.asmx/UpdateMember";// 회원정보 수정
	public static final String HTTP_URL_CheckModifyDay = "http://ad.service.example/System/AdService.asmx/CheckModifyDay";//회원정보 수정일 확인
	public static final String HTTP_URL_BOOKING = "http://ad.service.example/System/AdService.asmx/AddBooking";//예약
	public static final String HTTP_URL_Insertzixun = "http://ad.service.example/System/AdService.asmx/Insertzixun"; //　 게시판　문의 
	public static final String HTTP_URL_CONSULT="http://ad.service.example/System/AdService.asmx/AddConsult"; //상담
	public static final String HTTP_URL_SelectgonggaoRecord="http://ad.service.example/System/AdService.asmx/SelectgonggaoRecord"; //공고기록 읽기
	public static final String SIGN = ".";
	public static final int QUESTION_TEXT_SIZE = 15;
	public static final int SEGMENT_HEIGHT = 70;     // 70dp
	/**
	 * Four tags hold "Table": this one, XML_TAG18, XML_TAG72 and XML_TAG78. Their names are
	 * separate, so editing one value leaves code that uses another unchanged.
	 */
	public static final String XML_TAG5 = "Table";
	/**
	 * XML_VALUE9 also holds "1". Flag values here are strings, so compare them with equals, not
	 * ==, and not against the int 1.
	 */
	public static final String XML_VALUE5 = "1";
	public static final String XML_TAG6 = "ad_IDX"; // index
	public static final String XML_TAG7 = "media_type"; // media_type
	public static final String XML_TAG8 = "title";
	/**
	 * XML_TAG56, XML_TAG74, XML_TAG123 and XML_TAG134 hold the same "member_quota" text.
	 */
	public static final String XML_TAG10 = "member_quota"; // counter
	public static final String XML_TAG11 = "video_pic"; // image url
	public static final String XML_TAG12 = "video_name"; // video url
	public static final String XML_TAG13 = "country";
	public static final String XML_TAG14 = "korea";
	public static final String XML_TAG15 = "province";
	public static final String XML_TAG16 = "city";
	public static final String XML_TAG17 = "area";
	public static final String XML_TAG18 = "Table";
	public static final String XML_TAG19 = "ADQuestion_IDX";
	public static final String XML_TAG20 = "Qunetion_type";
	/**
	 * XML_VALUE8 and XML_VALUE10 hold the same "0".
	 */
	public static final String XML_VALUE4 = "0";
	public static final String XML_TAG22 = "skip_flag";
	/**
	 * String.equals is case-sensitive, so "True" would not match this value. Boolean.parseBoolean
	 * ignores case.
	 */
	public static final String XML_VALUE51= "true";
	public static final String XML_TAG23 = "question_amount";
	/**
	 * This is the literal word "empty", not a zero-length string, so an isEmpty() check does not
	 * match it.
	 */
	public static final String XML_VALUE7 = "empty";
	/**
	 * XML element names are case-sensitive. "AD_IDX" and XML_TAG6's "ad_IDX" therefore name
	 * different elements.
	 */
	public static final String XML_TAG24 = "AD_IDX";
	public static final String XML_TAG25 = "least_length";
	public static final String XML_TAG26 = "answer";
	public static final String XML_TAG27 = "question";
	public static final String XML_TAG28 = "answer1";
	public static final String XML_TAG29 = "answer2";
	public static final String XML_TAG30 = "answer3";
	public static final String XML_TAG31 = "answer4";
	public static final String XML_TAG51 = "buy_viewFlag";
	public static final String XML_VALUE8 =  "0";
	public static final String XML_TAG52 = "booking_viewFlag";
	public static final String XML_TAG53 = "consult_viewFlag";
	public static final String XML_TAG54 = "coupon_viewFlag";
	/**
	 * XML_TAG60 also holds "money".
	 */
	public static final String XML_TAG55 = "money";// 일반수량 
	public static final String XML_TAG56 = "member_quota";
	public static final String XML_TAG57 = "video_pic"; // 상품 이미지
	public static final String XML_TAG58 = "image";
	public static final String XML_TAG59 = "goods_content"; // 상품내용
	public static final String XML_TAG60= "money";// 금액
	public static final String XML_TAG61 = "market_price"; // 기준금액
	public static final String XML_TAG62 = "price"; // 판매금액
	public static final String XML_TAG63 = "freight_type";
	public static final String XML_TAG64 = "regular";
	public static final String XML_TAG65 = "fast";
	public static final String XML_TAG66 = "ems";
	/**
	 * "AddBooking" equals the last path segment of HTTP_URL_BOOKING. XML_TAG68 "AddConsult" and
	 * XML_TAG71 "InsertBuy" likewise equal the last segments of HTTP_URL_CONSULT and
	 * HTTP_URL_InsertBuy.
	 */
	public static final String XML_TAG67 = "AddBooking";  // 예약
	public static final String XML_TAG68 = "AddConsult"; // 상담
	public static final String XML_TAG69 = "path";
	public static final String XML_TAG70 = "goods_name"; 
	public static final String XML_TAG71 = "InsertBuy";
	public static final String XML_TAG72 = "Table";// table check
	public static final String XML_TAG73 = "Research_IDX"; // 조사 향목 표시
	public static final String XML_TAG74 = "member_quota";
	public static final String XML_TAG75 = "title"; // 표제
	public static final String XML_TAG76 = "images";  // 조사 향목 표시
	public static final String XML_TAG78 = "Table";
	public static final String XML_TAG79 = "Research_Question_IDX";	
	public static final String XML_TAG80 = "Research_Type";
	// 추가을 위하여
	public static final String 	XML_TAG81 = "Question_amount";
	public static final String 	XML_TAG82 = "question";	
	public static final String	XML_TAG83 =	"least_length";	
	public static final String	XML_TAG84 =	"answer1";	
	public static final String XML_TAG85 = "answer2";
	public static final String	XML_TAG86 = "answer3";	
	public static final String	XML_TAG87 = "answer4";
	/**
	 * With answer5 to answer8 this group reaches eight answer slots, against four in XML_TAG28 to
	 * XML_TAG31. XML_TAG311 holds the same "answer5" text.
	 */
	public static final String	XML_TAG88 = "answer5";	
	public static final String XML_TAG89 = "answer6";
	public static final String	XML_TAG90 = "answer7";	
	public static final String	XML_TAG91 = "answer8";
		
	// 단일 조사 변수
	public static final String  XML_TAG92 = "GetMemberMoney";
	public static final String  XML_TAG93 = "research_content";
	public static final String  XML_TAG94 = "html";
	
	// 필터을 위하여
	public static final String XML_TAG101 = "CheckReadCount";
	public static final String XML_TAG102 = "InsertADAnswer";
	public static final String XML_TAG103= "CheckReadResearchCount";
	public static final String XML_TAG104=  "InsertResearchAnswer";
	
	// 예약 값 등록
	public static final String XML_TAG110= "content_type";
	public static final String XML_TAG111="price";
	public static final String XML_TAG112 = "title";
	public static final String XML_TAG113 ="reg_day";
	
	//주문 값 등록
	public static final String XML_TAG114 = "recipient_name"; // 주문자명
	public static final String XML_TAG115 = "recipient_add"; // 발송지
	public static final String XML_TAG116 = "recipient_tel"; // 핸드폰번호
	public static final String XML_TAG117 = "memo"; // 부가설명 
	public static final String XML_TAG118 = "buy_IDX"; // 주문 번호 
	public static final String XML_TAG119 = "buy_number"; //주문수량
	/**
	 * "pricea" is a different name from "price" in XML_TAG62 and XML_TAG111, so the two never
	 * match the same element.
	 */
	public static final String XML_TAG120 = "pricea"; // 최종금액
	public static final String	XML_TAG1201="goods_IDX";
	public static final String	XML_TAG1202 = "freight"; // 운송비
	public static final String XML_TAG121= "amount"; // 기프트콘목록의 금액
	public static final String XML_TAG122= "ad_IDX";
	public static final String XML_TAG123= "member_quota";
	public static final String XML_TAG124="media_type";
	public static final String XML_TAG125= "title";
	/**
	 * XML_TAG122 to XML_TAG131 repeat element names defined above, such as ad_IDX, title,
	 * video_pic and the four viewFlag names. Each is its own constant.
	 */
	public static final String XML_TAG126= "video_pic";
	public static final String XML_TAG127= "buy_viewFlag" ;
	public static final String XML_TAG128= "booking_viewFlag";
	public static final String XML_TAG129= "consult_viewFlag";
	public static final String XML_TAG130= "coupon_viewFlag";
	public static final String XML_TAG131= "delete_flag";
	public static final String XML_TAG13101="video_name";
	public static final String XML_TAG13102="html";
	/**
	 * "GetCouponBox" equals the last segment of HTTP_URL_GetCouponBox.
	 */
	public static final String XML_TAG132= "GetCouponBox";
	public static final String XML_TAG133 ="amount";
	public static final String XML_TAG134= "member_quota";
	public static final String XML_TAG135= "title";
	public static final String XML_TAG136= "images";
	public static final String XML_TAG137= "Booking_day";
	public static final String XML_TAG138= "title";
	public static final String XML_TAG139= "adtitle";
	public static final String  XML_TAG140= "Booking_content";
	public static final String  XML_TAG141= "name";
	public static final String  XML_TAG142= "tele";
	public static final String  XML_TAG143= "co_name";
	/**
	 * "TEL" and XML_TAG142's "tele" are distinct element names.
	 */
	public static final String  XML_TAG144= "TEL";
	public static final String   XML_TAG145= "address";
	
	/**
	 * This group uses the same names as the booking group (title, name, tele, co_name, TEL,
	 * address) but carries its own "Consult_day" and "Consult_content".
	 */
	public static final String   XML_TAG146= "Consult_day";
	public static final String   XML_TAG147= "title";
	public static final String   XML_TAG148= "Consult_content";
	public static final String   XML_TAG149= "name";
	public static final String   XML_TAG150= "tele";
	public static final String   XML_TAG151= "co_name";
	public static final String  XML_TAG152= "TEL";
	public static final String   XML_TAG153= "address";
	
	public static final String XML_TAG161="password";
	public static final String XML_TAG162= "user_name";
	public static final String XML_TAG163= "birthday";
	public static final String XML_TAG164= "home_add_seng";
	public static final String XML_TAG165= "home_add_si";
	public static final String  XML_TAG166=	"home_add_heen";
	/**
	 * "UpdateMember" equals the last segment of HTTP_URL_UpdateMember.
	 */
	public static final String XML_TAG176="UpdateMember";
	
	public static final String  XML_TAG178 =  "hp";

	public static final String XML_TAG175 = "email";
	
	
	//공고 전달값

	public static final String  XML_TAG265 = "Insertzixun";
	public static final String  XML_TAG266 = "gonggao_time";
	public static final String   XML_TAG267= "gonggao_title";
	public static final String     XML_TAG268= "id";
	public static final String     XML_TAG269= "gonggao_content";
	public static final String      XML_TAG270= "gonggao_pic";
	
	// 광고 게임값
	
	public static final String       XML_TAG272="admoney";
	public static final String       XML_TAG273="researchmoney";
	public static final String       XML_TAG274="buymoney";
	/**
	 * Holds the same "answer5" text as XML_TAG88.
	 */
	public static final String     XML_TAG311= "answer5";
	
	
	public static final String	XML_TAG33="CouponBox_IDX";
	public static final String	XML_TAG34 =	"title";
	public static final String	XML_TAG35 =	"period";
	public static final String	XML_TAG36 =	"valid";
	public static final String	XML_TAG37 =	"coupon_content";
	public static final String	XML_TAG38 =	"path";
	
	/**
	 * HTTP method tokens are case-sensitive. HttpURLConnection.setRequestMethod accepts these two
	 * uppercase strings as they stand.
	 */
	public static final String HTTP_SUBMIT_METHOD = "POST";
	public static final String HTTP_REQUEST_METHOD = "GET";
	public static final String XML_VALUE9 = "1";
	public static final String XML_VALUE10= "0";
	
	// encode 값
	public static final String CODED_FORMAT="utf-8";
	
	/**
	 * INTENT_KEY3's value "content_id" is the same text as the name of the content_id field below.
	 */
	public static final String INTENT_KEY2 = "media_url";
	public static final String INTENT_KEY3 = "content_id";
	
	/**
	 * This and every field below are non-final and not volatile. Without other synchronization, a
	 * write on one thread need not become visible on another.
	 */
	public static int MEMBER_ID = -1; // 소지한 인원자의 id-1 (-1)이 있는 경우 로그인 해야 할 것임 
	/**
	 * The phone sentinel is the string "-1", not an int, so test it with equals("-1").
	 */
	public static String  Telephone =  "-1";
	/**
	 * The default is a single space, so isEmpty() is false until a name is stored.
	 */
	public static String Name = " ";	
	public static  String  title = "";
	public static  String member_quota = "";
	public static String  images = "";
	/**
	 * The research index is an int with -1 as its unset value, while ad_IDX below is a String.
	 * Moving a parsed ad index into an int field needs Integer.parseInt.
	 */
	public static  int Research_IDX  = -1;
	public static String ad_IDX = "";
	public static String video_pic = "";
	public static String buy_viewFlag = "";
	public static String booking_viewFlag = "";
	public static String consult_viewFlag = "";
	public static String coupon_viewFlag = "";
	public static String delete_flag = "";
	public static String video_name = "";
	public static String html = "";
	public static String media_type = "";
	/**
	 * content_id, points, anwserresult, Researchpoints and GongGao_IDX all start at -1. That value
	 * can sit outside any real index or score.
	 */
	public static int  content_id = -1;
	public static int points = -1;
	public static int anwserresult = -1;
	public static int Researchpoints = -1;
	/**
	 * Unlike the other int fields, this one starts at 1, not -1.
	 */
	public static int Ad_type = 1; // 광고 형태에 대한 구분 표식
	public static int GongGao_IDX = -1;
	
}
