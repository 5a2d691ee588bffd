/*
 * Lets the user draw on an 8 by 8 grid of image views and mirrors every change to a device through
 * the app's Bluetooth service. Tapping a cell flips its 0/1 value in setcheck and swaps its
 * drawable. The letter buttons and the reset button overwrite the whole grid at once and then
 * redraw it. Every change ends in SendData, which packs the eight columns into one byte each in
 * the shared MainActivity.sendBuf_byte and passes the buffer to sendByte. A send goes out only
 * when the service is connected at that moment and checkled is 1, and only onCreate sets checkled.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

public class DotmatrixTouchctrl extends Activity {
	/**
	 * Only onCreate assigns this, after the connection check. Because it is public and static,
	 * other code can reach the most recently created instance of this screen through it.
	 */
	public static Activity subactivity;//화면 변화 알림용
	
	//화면표시용
	private ImageView buf[][] = new ImageView [8][8];//LED Matrix 
	/**
	 * Holds 1 for a lit cell and 0 for a dark one, indexed [x][y] like buf. SendData reads only
	 * this array, so a change drawn on screen must also be written here or the device will not see
	 * it. Every writer in this class stores only 0 or 1.
	 */
	private byte setcheck[][] = new byte [8][8];//LED Matrix 토글용
	private Button bnt_INIT;
	private Button bnt_A;
	private Button bnt_B;
	private Button bnt_C;
	private ImageButton bnt_R;
	private ImageButton bnt_X;
	private ImageButton bnt_T;
	private ImageButton bnt_O;
	private TextView tdot1;
	private TextView tdot2;
	private ProgressBar connectload;
	
	/**
	 * Used only as loop counters while onCreate binds the cell views to buf.
	 */
	private int i;
	private int j;
	
	/**
	 * Used as loop counters by the redraw loop that Init and every letter method run after writing
	 * setcheck.
	 */
	private int h;
	private int k;
	
	//표시 위치 이동용 버튼
	private ImageButton opledmore;
	private ImageButton ledexit;//화면종료
	
	private int x;
	private int y;
	
	//블루투스 상태
	private TextView mStatus;
	
	//각종 플래그
	private int k1;
	private int k2;
	/**
	 * Offset added to R.id.imageView00 while onCreate binds the grid. It starts at 0 and stands at
	 * 64 once all cells are bound.
	 */
	private int cnt = 0;//각종 회수 표시
	private int ldflag = 0;//LED표시화면 위치 선택용
	/**
	 * Set once, in onCreate: 1 if the service was connected at that moment, otherwise 0. While it
	 * is 0, sendByte sends nothing when connected and shows no message. This still holds after the
	 * link comes up later.
	 */
	private int checkled = 0;//bluetooth 체크
	
	// 타이머
	Timer timer = null;
	// Handler 객체생성
	Handler handler = new Handler() ;
	//스레드 제어용
	private final int STOP = 1;
    private final int RUN = 0;
    private final int PERIOD = 250; //interval
    private int currState = STOP;//스레드 상태
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById results below are used without null checks. The layout must therefore
		// supply txtStatus, connectload, the eight button ids and 64 cell ids, or the first call
		// on a missing view throws.
		setContentView(R.layout.dottouch);
		
		mStatus = (TextView) findViewById(R.id.txtStatus);
		connectload = (ProgressBar)findViewById(R.id.connectload);
		//bluetooth 상태 체크 (3 = 연결됨)
		if (MainActivity.mAltinoAppService.getState() == AltinoAppService.STATE_CONNECTED) {
	          // Fills the status text from MainActivity's device name and battery value and shows
	          // the progress bar. This only happens when the service was already connected as the
	          // screen opened.
	          mStatus.setText(R.string.status_connected_to);
	          mStatus.append(MainActivity.mConnectedDeviceName);
	          mStatus.append("\nBattery : "+ MainActivity.batterysum + "%");
	          connectload.setVisibility(View.VISIBLE);
	          // This branch is the only place that enables sending. Without it, every SendData
	          // call reaches sendByte and stops there.
	          checkled = 1;
	          MainActivity.flag=0;
	    }
	    else
	    {
	          // Left at 0 when not connected. Each send attempt then shows the not-connected toast
	          // while the link is down. Once the link is up, attempts return silently.
	          checkled = 0;
	    }
		
		subactivity = this;
		
		// Each button calls one method that rewrites all 64 cells, redraws them and sends. Init,
		// wired here, plays no beep. The seven letter methods call PlaySound first.
		bnt_INIT = (Button) findViewById(R.id.btn_init);
		bnt_INIT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Init();
			}
		});
		
		bnt_A = (Button) findViewById(R.id.btn_A);
		bnt_A.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				A();
			}
		});
		
		bnt_B = (Button) findViewById(R.id.btn_B);
		bnt_B.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				B();
			}
		});
		
		bnt_C = (Button) findViewById(R.id.btn_C);
		bnt_C.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				C();
			}
		});
		
		bnt_R = (ImageButton) findViewById(R.id.btn_R);
		bnt_R.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				R();
			}
		});
		
		bnt_X = (ImageButton) findViewById(R.id.btn_X);
		bnt_X.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				X();
			}
		});
		
		bnt_T = (ImageButton) findViewById(R.id.btn_T);
		bnt_T.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				T();
			}
		});
		
		bnt_O = (ImageButton) findViewById(R.id.btn_O);
		bnt_O.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				O();
			}
		});

		//화면 출력용 선언 (연속된 id를 차례로 할당)
		for(j = 7; j> -1; j--)
		{
			// The outer loop runs y from 7 down to 0 and this inner loop runs x from 0 to 7. The
			// view ids are therefore taken in the order row y=7 first, then row y=6, and so on.
			for(i = 0; i< 8; i++)
			{
				// Relies on the 64 cell ids being consecutive integers that start at imageView00.
				// For example, offset 0 binds buf[0][7], offset 7 binds buf[7][7], offset 8 binds
				// buf[0][6] and offset 63 binds buf[7][0].
				buf[i][j] = (ImageView) findViewById(R.id.imageView00 + cnt);
				cnt++;
			}
		}
		// Each cell gets its own listener with its coordinates written into the call. Only
		// ACTION_DOWN toggles, so one press flips the cell once, and moves or lifts change
		// nothing. Returning false leaves the event unconsumed.
		buf[0][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,0);
					// Breaking here keeps the toggle to the down event. Other actions fall to
					// default and do nothing.
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[7][0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		// The listeners for row y=1 start here. Throughout, x runs 0 to 7 within each y, and each
		// listener passes the same [x][y] pair that indexes the buf entry it is attached to.
		buf[0][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[7][1].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,1);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[0][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[7][2].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[0][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[7][3].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,3);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[0][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[7][4].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,4);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[0][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[7][5].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,5);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[0][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[7][6].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,6);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[0][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(0,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[1][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(1,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[2][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(2,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[3][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(3,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[4][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(4,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[5][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(5,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
		buf[6][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(6,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
		// This is the last cell. If the grid size changes, the array sizes, the binding loop,
		// these listeners, the pattern methods and the packing in SendData must all change
		// together.
		buf[7][7].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//색상 변환
					dotmatrixset(7,7);
					break;
				default:
					break;
				}
				return false;
			}
		});
	}
	
	//dot색상 변환
	void dotmatrixset(int x, int y)
	{
		// Any stored value other than 1 counts as off, so the cell turns on. After a tap the value
		// is always 0 or 1, which keeps SendData's weighted sums within one byte. Every tap sends
		// the whole eight-byte grid again, not just the changed cell.
		if(setcheck[x][y] == 1)
		{
			setcheck[x][y] = 0;
			buf[x][y].setImageResource(R.drawable.off_box);
		}
		else
		{
			setcheck[x][y] = 1;
			buf[x][y].setImageResource(R.drawable.on_box);
		}

		SendData();
	}
	
	private void PlaySound(){
		// A fresh player is created on every press and is not looping, so each letter button plays
		// the beep once. The static field keeps only the newest player; the one before it is
		// released first.
		if(ledmp != null)
			ledmp.release();
		// MediaPlayer.create returns a player that is already prepared, so start can follow
		// directly.
		ledmp = MediaPlayer.create(DotmatrixTouchctrl.this, R.raw.beep);
		ledmp.setLooping(false);
		ledmp.start();
	}
	/**
	 * Because it is static, the newest player outlives the screen instance that made it. The next
	 * PlaySound call, from any instance, releases it.
	 */
	private static MediaPlayer ledmp;//beep
	//12 = 0, 13~20 Arraybuf 
	public void SendData()
	{
		// Byte 12 is cleared on every send, whatever it held before. The grid then fills bytes 13
		// to 20, one per column x from 0 to 7.
		MainActivity.sendBuf_byte[12] = 0;
		
		// Packs column x=0 with y=0 as the high bit (128) down to y=7 as the low bit (1). Under
		// the A pattern this column is 1,1,1,1,1,1,0,0, giving 128+64+32+16+8+4 = 252. The byte
		// cast stores that as -4, which has the same bits, 0xFC. Each term is 0 or 1, so the sum
		// never exceeds 255 and the cast keeps all eight bits.
		MainActivity.sendBuf_byte[13] = (byte)(setcheck[0][0]*128+setcheck[0][1]*64+setcheck[0][2]*32+setcheck[0][3]*16+setcheck[0][4]*8+setcheck[0][5]*4+setcheck[0][6]*2+setcheck[0][7]*1);
		MainActivity.sendBuf_byte[14] = (byte)(setcheck[1][0]*128+setcheck[1][1]*64+setcheck[1][2]*32+setcheck[1][3]*16+setcheck[1][4]*8+setcheck[1][5]*4+setcheck[1][6]*2+setcheck[1][7]*1);
		MainActivity.sendBuf_byte[15] = (byte)(setcheck[2][0]*128+setcheck[2][1]*64+setcheck[2][2]*32+setcheck[2][3]*16+setcheck[2][4]*8+setcheck[2][5]*4+setcheck[2][6]*2+setcheck[2][7]*1);
		MainActivity.sendBuf_byte[16] = (byte)(setcheck[3][0]*128+setcheck[3][1]*64+setcheck[3][2]*32+setcheck[3][3]*16+setcheck[3][4]*8+setcheck[3][5]*4+setcheck[3][6]*2+setcheck[3][7]*1);
		MainActivity.sendBuf_byte[17] = (byte)(setcheck[4][0]*128+setcheck[4][1]*64+setcheck[4][2]*32+setcheck[4][3]*16+setcheck[4][4]*8+setcheck[4][5]*4+setcheck[4][6]*2+setcheck[4][7]*1);
		MainActivity.sendBuf_byte[18] = (byte)(setcheck[5][0]*128+setcheck[5][1]*64+setcheck[5][2]*32+setcheck[5][3]*16+setcheck[5][4]*8+setcheck[5][5]*4+setcheck[5][6]*2+setcheck[5][7]*1);
		MainActivity.sendBuf_byte[19] = (byte)(setcheck[6][0]*128+setcheck[6][1]*64+setcheck[6][2]*32+setcheck[6][3]*16+setcheck[6][4]*8+setcheck[6][5]*4+setcheck[6][6]*2+setcheck[6][7]*1);
		// For example, under the T pattern column 7 has only y=6 and y=7 lit, so this byte is 2+1
		// = 3.
		MainActivity.sendBuf_byte[20] = (byte)(setcheck[7][0]*128+setcheck[7][1]*64+setcheck[7][2]*32+setcheck[7][3]*16+setcheck[7][4]*8+setcheck[7][5]*4+setcheck[7][6]*2+setcheck[7][7]*1);
		
		// Byte 4 is set to 1 on every send, after the grid bytes and before the buffer goes out.
		// The buffer is a static in MainActivity, so any offsets not written here go out as other
		// code left them.
		MainActivity.sendBuf_byte[4] = 1;
		sendByte(MainActivity.sendBuf_byte);
	}
	//초기화용
	public void Init()
	{
		// Writes 0 into all 64 cells, then redraws and sends. The device therefore receives eight
		// zero bytes at offsets 13 to 20.
		setcheck[0][0] = 0; setcheck[0][1] = 0; setcheck[0][2] = 0; setcheck[0][3] = 0; setcheck[0][4] = 0; setcheck[0][5] = 0; setcheck[0][6] = 0; setcheck[0][7] = 0;
		setcheck[1][0] = 0; setcheck[1][1] = 0; setcheck[1][2] = 0; setcheck[1][3] = 0; setcheck[1][4] = 0; setcheck[1][5] = 0; setcheck[1][6] = 0; setcheck[1][7] = 0;
		setcheck[2][0] = 0; setcheck[2][1] = 0; setcheck[2][2] = 0; setcheck[2][3] = 0; setcheck[2][4] = 0; setcheck[2][5] = 0; setcheck[2][6] = 0; setcheck[2][7] = 0;
		setcheck[3][0] = 0; setcheck[3][1] = 0; setcheck[3][2] = 0; setcheck[3][3] = 0; setcheck[3][4] = 0; setcheck[3][5] = 0; setcheck[3][6] = 0; setcheck[3][7] = 0;
		setcheck[4][0] = 0; setcheck[4][1] = 0; setcheck[4][2] = 0; setcheck[4][3] = 0; setcheck[4][4] = 0; setcheck[4][5] = 0; setcheck[4][6] = 0; setcheck[4][7] = 0;
		setcheck[5][0] = 0; setcheck[5][1] = 0; setcheck[5][2] = 0; setcheck[5][3] = 0; setcheck[5][4] = 0; setcheck[5][5] = 0; setcheck[5][6] = 0; setcheck[5][7] = 0;
		setcheck[6][0] = 0; setcheck[6][1] = 0; setcheck[6][2] = 0; setcheck[6][3] = 0; setcheck[6][4] = 0; setcheck[6][5] = 0; setcheck[6][6] = 0; setcheck[6][7] = 0;
		setcheck[7][0] = 0; setcheck[7][1] = 0; setcheck[7][2] = 0; setcheck[7][3] = 0; setcheck[7][4] = 0; setcheck[7][5] = 0; setcheck[7][6] = 0; setcheck[7][7] = 0;
		
		// Repaints every view from setcheck, so the screen shows exactly the grid that SendData is
		// about to pack.
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}
		
		SendData();
	}
	
	public void A()
	{
		// The beep comes first. The pattern below then overwrites all 64 cells, so any drawing
		// made by touch is discarded.
		PlaySound();
		//A
		setcheck[0][0] = 1; setcheck[0][1] = 1; setcheck[0][2] = 1; setcheck[0][3] = 1; setcheck[0][4] = 1; setcheck[0][5] = 1; setcheck[0][6] = 0; setcheck[0][7] = 0;
		// Each line sets one column x, with y running 0 to 7. Because the first-bound view row is
		// y=7, this column lights y=0 to 6 and leaves only y=7 dark.
		setcheck[1][0] = 1; setcheck[1][1] = 1; setcheck[1][2] = 1; setcheck[1][3] = 1; setcheck[1][4] = 1; setcheck[1][5] = 1; setcheck[1][6] = 1; setcheck[1][7] = 0;
		setcheck[2][0] = 0; setcheck[2][1] = 0; setcheck[2][2] = 1; setcheck[2][3] = 1; setcheck[2][4] = 0; setcheck[2][5] = 0; setcheck[2][6] = 1; setcheck[2][7] = 1;
		setcheck[3][0] = 0; setcheck[3][1] = 0; setcheck[3][2] = 1; setcheck[3][3] = 1; setcheck[3][4] = 0; setcheck[3][5] = 0; setcheck[3][6] = 1; setcheck[3][7] = 1;
		setcheck[4][0] = 0; setcheck[4][1] = 0; setcheck[4][2] = 1; setcheck[4][3] = 1; setcheck[4][4] = 0; setcheck[4][5] = 0; setcheck[4][6] = 1; setcheck[4][7] = 1;
		setcheck[5][0] = 0; setcheck[5][1] = 0; setcheck[5][2] = 1; setcheck[5][3] = 1; setcheck[5][4] = 0; setcheck[5][5] = 0; setcheck[5][6] = 1; setcheck[5][7] = 1;
		setcheck[6][0] = 1; setcheck[6][1] = 1; setcheck[6][2] = 1; setcheck[6][3] = 1; setcheck[6][4] = 1; setcheck[6][5] = 1; setcheck[6][6] = 1; setcheck[6][7] = 0;
		setcheck[7][0] = 1; setcheck[7][1] = 1; setcheck[7][2] = 1; setcheck[7][3] = 1; setcheck[7][4] = 1; setcheck[7][5] = 1; setcheck[7][6] = 0; setcheck[7][7] = 0;
		
		// This loop only affects the screen, because SendData reads setcheck directly. If the loop
		// were skipped, the device would get the same bytes while the views showed the old grid.
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}
		
		SendData();
	}
	
	public void B()
	{
		// Same order as A: beep, overwrite, redraw, send. Under this pattern column 7 is
		// 0,1,1,0,0,1,1,0, so its byte is 64+32+4+2 = 102.
		PlaySound();
		//B
		setcheck[0][0] = 1; setcheck[0][1] = 1; setcheck[0][2] = 1; setcheck[0][3] = 1; setcheck[0][4] = 1; setcheck[0][5] = 1; setcheck[0][6] = 1; setcheck[0][7] = 1;
		setcheck[1][0] = 1; setcheck[1][1] = 1; setcheck[1][2] = 1; setcheck[1][3] = 1; setcheck[1][4] = 1; setcheck[1][5] = 1; setcheck[1][6] = 1; setcheck[1][7] = 1;
		setcheck[2][0] = 1; setcheck[2][1] = 1; setcheck[2][2] = 0; setcheck[2][3] = 1; setcheck[2][4] = 1; setcheck[2][5] = 0; setcheck[2][6] = 1; setcheck[2][7] = 1;
		setcheck[3][0] = 1; setcheck[3][1] = 1; setcheck[3][2] = 0; setcheck[3][3] = 1; setcheck[3][4] = 1; setcheck[3][5] = 0; setcheck[3][6] = 1; setcheck[3][7] = 1;
		setcheck[4][0] = 1; setcheck[4][1] = 1; setcheck[4][2] = 0; setcheck[4][3] = 1; setcheck[4][4] = 1; setcheck[4][5] = 0; setcheck[4][6] = 1; setcheck[4][7] = 1;
		setcheck[5][0] = 1; setcheck[5][1] = 1; setcheck[5][2] = 0; setcheck[5][3] = 1; setcheck[5][4] = 1; setcheck[5][5] = 0; setcheck[5][6] = 1; setcheck[5][7] = 1;
		setcheck[6][0] = 1; setcheck[6][1] = 1; setcheck[6][2] = 1; setcheck[6][3] = 1; setcheck[6][4] = 1; setcheck[6][5] = 1; setcheck[6][6] = 1; setcheck[6][7] = 1;
		setcheck[7][0] = 0; setcheck[7][1] = 1; setcheck[7][2] = 1; setcheck[7][3] = 0; setcheck[7][4] = 0; setcheck[7][5] = 1; setcheck[7][6] = 1; setcheck[7][7] = 0;
		
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}
		// Sends the B grid. Columns 0, 1 and 6 are fully lit, so each of their bytes is 255,
		// stored as -1.
		SendData();
	}
	
public void C()
{
	// Under this pattern column 0 is 0,1,1,1,1,1,1,0, which packs to 64+32+16+8+4+2 = 126. The
	// pattern keeps the beep, overwrite, redraw, send order.
	PlaySound();
		//C
		setcheck[0][0] = 0; setcheck[0][1] = 1; setcheck[0][2] = 1; setcheck[0][3] = 1; setcheck[0][4] = 1; setcheck[0][5] = 1; setcheck[0][6] = 1; setcheck[0][7] = 0;
		setcheck[1][0] = 1; setcheck[1][1] = 1; setcheck[1][2] = 1; setcheck[1][3] = 1; setcheck[1][4] = 1; setcheck[1][5] = 1; setcheck[1][6] = 1; setcheck[1][7] = 1;
		setcheck[2][0] = 1; setcheck[2][1] = 1; setcheck[2][2] = 0; setcheck[2][3] = 0; setcheck[2][4] = 0; setcheck[2][5] = 0; setcheck[2][6] = 1; setcheck[2][7] = 1;
		setcheck[3][0] = 1; setcheck[3][1] = 1; setcheck[3][2] = 0; setcheck[3][3] = 0; setcheck[3][4] = 0; setcheck[3][5] = 0; setcheck[3][6] = 1; setcheck[3][7] = 1;
		setcheck[4][0] = 1; setcheck[4][1] = 1; setcheck[4][2] = 0; setcheck[4][3] = 0; setcheck[4][4] = 0; setcheck[4][5] = 0; setcheck[4][6] = 1; setcheck[4][7] = 1;
		setcheck[5][0] = 1; setcheck[5][1] = 1; setcheck[5][2] = 0; setcheck[5][3] = 0; setcheck[5][4] = 0; setcheck[5][5] = 0; setcheck[5][6] = 1; setcheck[5][7] = 1;
		setcheck[6][0] = 1; setcheck[6][1] = 1; setcheck[6][2] = 1; setcheck[6][3] = 0; setcheck[6][4] = 0; setcheck[6][5] = 1; setcheck[6][6] = 1; setcheck[6][7] = 1;
		setcheck[7][0] = 0; setcheck[7][1] = 1; setcheck[7][2] = 1; setcheck[7][3] = 0; setcheck[7][4] = 0; setcheck[7][5] = 1; setcheck[7][6] = 1; setcheck[7][7] = 0;
		
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}
		SendData();
	}
	
	public void R()
	{
		// Under this pattern column 7 is 1,1,0,0,1,1,1,0, which packs to 128+64+8+4+2 = 206. The
		// byte cast stores that as -50.
		PlaySound();
		//R
		setcheck[0][0] = 1; setcheck[0][1] = 1; setcheck[0][2] = 1; setcheck[0][3] = 1; setcheck[0][4] = 1; setcheck[0][5] = 1; setcheck[0][6] = 1; setcheck[0][7] = 1;
		setcheck[1][0] = 1; setcheck[1][1] = 1; setcheck[1][2] = 1; setcheck[1][3] = 1; setcheck[1][4] = 1; setcheck[1][5] = 1; setcheck[1][6] = 1; setcheck[1][7] = 1;
		setcheck[2][0] = 0; setcheck[2][1] = 0; setcheck[2][2] = 0; setcheck[2][3] = 1; setcheck[2][4] = 1; setcheck[2][5] = 0; setcheck[2][6] = 1; setcheck[2][7] = 1;
		setcheck[3][0] = 0; setcheck[3][1] = 0; setcheck[3][2] = 0; setcheck[3][3] = 1; setcheck[3][4] = 1; setcheck[3][5] = 0; setcheck[3][6] = 1; setcheck[3][7] = 1;
		setcheck[4][0] = 0; setcheck[4][1] = 0; setcheck[4][2] = 0; setcheck[4][3] = 1; setcheck[4][4] = 1; setcheck[4][5] = 0; setcheck[4][6] = 1; setcheck[4][7] = 1;
		setcheck[5][0] = 0; setcheck[5][1] = 1; setcheck[5][2] = 1; setcheck[5][3] = 1; setcheck[5][4] = 1; setcheck[5][5] = 0; setcheck[5][6] = 1; setcheck[5][7] = 1;
		setcheck[6][0] = 1; setcheck[6][1] = 1; setcheck[6][2] = 1; setcheck[6][3] = 1; setcheck[6][4] = 1; setcheck[6][5] = 1; setcheck[6][6] = 1; setcheck[6][7] = 1;
		setcheck[7][0] = 1; setcheck[7][1] = 1; setcheck[7][2] = 0; setcheck[7][3] = 0; setcheck[7][4] = 1; setcheck[7][5] = 1; setcheck[7][6] = 1; setcheck[7][7] = 0;
		
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}

		SendData();
	}
	
	public void X()
	{
		// Under this pattern column 0 lights only y=0 and y=7, which packs to 128+1 = 129, stored
		// as -127. Columns 3 and 4 light y=2 to y=5, which packs to 32+16+8+4 = 60.
		PlaySound();
		//X
		setcheck[0][0] = 1; setcheck[0][1] = 0; setcheck[0][2] = 0; setcheck[0][3] = 0; setcheck[0][4] = 0; setcheck[0][5] = 0; setcheck[0][6] = 0; setcheck[0][7] = 1;
		setcheck[1][0] = 1; setcheck[1][1] = 1; setcheck[1][2] = 0; setcheck[1][3] = 0; setcheck[1][4] = 0; setcheck[1][5] = 0; setcheck[1][6] = 1; setcheck[1][7] = 1;
		setcheck[2][0] = 0; setcheck[2][1] = 1; setcheck[2][2] = 1; setcheck[2][3] = 0; setcheck[2][4] = 0; setcheck[2][5] = 1; setcheck[2][6] = 1; setcheck[2][7] = 0;
		setcheck[3][0] = 0; setcheck[3][1] = 0; setcheck[3][2] = 1; setcheck[3][3] = 1; setcheck[3][4] = 1; setcheck[3][5] = 1; setcheck[3][6] = 0; setcheck[3][7] = 0;
		setcheck[4][0] = 0; setcheck[4][1] = 0; setcheck[4][2] = 1; setcheck[4][3] = 1; setcheck[4][4] = 1; setcheck[4][5] = 1; setcheck[4][6] = 0; setcheck[4][7] = 0;
		setcheck[5][0] = 0; setcheck[5][1] = 1; setcheck[5][2] = 1; setcheck[5][3] = 0; setcheck[5][4] = 0; setcheck[5][5] = 1; setcheck[5][6] = 1; setcheck[5][7] = 0;
		setcheck[6][0] = 1; setcheck[6][1] = 1; setcheck[6][2] = 0; setcheck[6][3] = 0; setcheck[6][4] = 0; setcheck[6][5] = 0; setcheck[6][6] = 1; setcheck[6][7] = 1;
		setcheck[7][0] = 1; setcheck[7][1] = 0; setcheck[7][2] = 0; setcheck[7][3] = 0; setcheck[7][4] = 0; setcheck[7][5] = 0; setcheck[7][6] = 0; setcheck[7][7] = 1;
		
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}

		SendData();
	}
	
	public void T()
	{
		// Every column lights y=6 and y=7, and columns 3 and 4 are fully lit. SendData therefore
		// sends 3 for columns 0 to 2 and 5 to 7, and 255, stored as -1, for columns 3 and 4.
		PlaySound();
		//T
		setcheck[0][0] = 0; setcheck[0][1] = 0; setcheck[0][2] = 0; setcheck[0][3] = 0; setcheck[0][4] = 0; setcheck[0][5] = 0; setcheck[0][6] = 1; setcheck[0][7] = 1;
		setcheck[1][0] = 0; setcheck[1][1] = 0; setcheck[1][2] = 0; setcheck[1][3] = 0; setcheck[1][4] = 0; setcheck[1][5] = 0; setcheck[1][6] = 1; setcheck[1][7] = 1;
		setcheck[2][0] = 0; setcheck[2][1] = 0; setcheck[2][2] = 0; setcheck[2][3] = 0; setcheck[2][4] = 0; setcheck[2][5] = 0; setcheck[2][6] = 1; setcheck[2][7] = 1;
		setcheck[3][0] = 1; setcheck[3][1] = 1; setcheck[3][2] = 1; setcheck[3][3] = 1; setcheck[3][4] = 1; setcheck[3][5] = 1; setcheck[3][6] = 1; setcheck[3][7] = 1;
		setcheck[4][0] = 1; setcheck[4][1] = 1; setcheck[4][2] = 1; setcheck[4][3] = 1; setcheck[4][4] = 1; setcheck[4][5] = 1; setcheck[4][6] = 1; setcheck[4][7] = 1;
		setcheck[5][0] = 0; setcheck[5][1] = 0; setcheck[5][2] = 0; setcheck[5][3] = 0; setcheck[5][4] = 0; setcheck[5][5] = 0; setcheck[5][6] = 1; setcheck[5][7] = 1;
		setcheck[6][0] = 0; setcheck[6][1] = 0; setcheck[6][2] = 0; setcheck[6][3] = 0; setcheck[6][4] = 0; setcheck[6][5] = 0; setcheck[6][6] = 1; setcheck[6][7] = 1;
		setcheck[7][0] = 0; setcheck[7][1] = 0; setcheck[7][2] = 0; setcheck[7][3] = 0; setcheck[7][4] = 0; setcheck[7][5] = 0; setcheck[7][6] = 1; setcheck[7][7] = 1;
		
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}
		SendData();
	}
	
	public void O()
	{
		// Columns 0 and 7 light y=1 to y=6 and pack to 126, and columns 1 and 6 are fully lit,
		// giving -1. Columns 2 to 5 light y=0, 1, 6 and 7, which packs to 128+64+2+1 = 195, stored
		// as -61.
		PlaySound();
		//O
		setcheck[0][0] = 0; setcheck[0][1] = 1; setcheck[0][2] = 1; setcheck[0][3] = 1; setcheck[0][4] = 1; setcheck[0][5] = 1; setcheck[0][6] = 1; setcheck[0][7] = 0;
		setcheck[1][0] = 1; setcheck[1][1] = 1; setcheck[1][2] = 1; setcheck[1][3] = 1; setcheck[1][4] = 1; setcheck[1][5] = 1; setcheck[1][6] = 1; setcheck[1][7] = 1;
		setcheck[2][0] = 1; setcheck[2][1] = 1; setcheck[2][2] = 0; setcheck[2][3] = 0; setcheck[2][4] = 0; setcheck[2][5] = 0; setcheck[2][6] = 1; setcheck[2][7] = 1;
		setcheck[3][0] = 1; setcheck[3][1] = 1; setcheck[3][2] = 0; setcheck[3][3] = 0; setcheck[3][4] = 0; setcheck[3][5] = 0; setcheck[3][6] = 1; setcheck[3][7] = 1;
		setcheck[4][0] = 1; setcheck[4][1] = 1; setcheck[4][2] = 0; setcheck[4][3] = 0; setcheck[4][4] = 0; setcheck[4][5] = 0; setcheck[4][6] = 1; setcheck[4][7] = 1;
		setcheck[5][0] = 1; setcheck[5][1] = 1; setcheck[5][2] = 0; setcheck[5][3] = 0; setcheck[5][4] = 0; setcheck[5][5] = 0; setcheck[5][6] = 1; setcheck[5][7] = 1;
		setcheck[6][0] = 1; setcheck[6][1] = 1; setcheck[6][2] = 1; setcheck[6][3] = 1; setcheck[6][4] = 1; setcheck[6][5] = 1; setcheck[6][6] = 1; setcheck[6][7] = 1;
		setcheck[7][0] = 0; setcheck[7][1] = 1; setcheck[7][2] = 1; setcheck[7][3] = 1; setcheck[7][4] = 1; setcheck[7][5] = 1; setcheck[7][6] = 1; setcheck[7][7] = 0;
		
		for(h = 0; h< 8; h++)
		{
			for(k = 0; k< 8; k++)
			{
				if(setcheck[h][k] == 1)
					buf[h][k].setImageResource(R.drawable.on_box);
				else
					buf[h][k].setImageResource(R.drawable.off_box);
			}
		}
		SendData();
	}
	
	public void sendByte(byte[] Sendbuf) {
		// Check that we're actually connected before trying anything (3 = connected)
		if (MainActivity.mAltinoAppService.getState() != AltinoAppService.STATE_CONNECTED) {
			// The connection state is read fresh on every call. While disconnected, each tap or
			// button press shows this toast and nothing is sent, whatever checkled holds.
			Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
			return;
		}
		else{
			// When connected, bytes go out only if onCreate saw a connection. The whole shared
			// array is passed to the service, not just the grid bytes.
			if(checkled == 1)
			{
				MainActivity.mAltinoAppService.Sendbyte(Sendbuf);//buffer
			}
		}
	}
}
