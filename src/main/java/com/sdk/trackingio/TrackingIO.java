package com.sdk.trackingio;

import com.reyun.tracking.sdk.Tracking;
import com.unity3d.player.UnityPlayer;

/**
 * Static entry points that print their arguments to standard output, then pass them unchanged to
 * Tracking. Nothing here checks for null or empty values.
 */
public class TrackingIO {
	public static void Init(String appKey,String channelId) {
			
		
		String appKeyFinal = appKey;
		String channelIdFinal = channelId;
		System.out.println("InitTrackIo=========appKey:"+appKeyFinal+"|channelId:"+channelIdFinal);
	    // Uses UnityPlayer.currentActivity, so this must run after the Unity activity exists.
	    // Register, Login, Order and Pay come after this call.
	    Tracking.initWithKeyAndChannelId(UnityPlayer.currentActivity,appKeyFinal,channelIdFinal);
	    
	}
	
	public static void Register(String accountId) {

		String accountIdFinal = accountId;
		System.out.println("RegisterTrackIo=========accountId:"+accountIdFinal);
		Tracking.setRegisterWithAccountID(accountIdFinal);
	}
	
	public static void Login(String accountId) {

		String accountIdFinal = accountId;
		System.out.println("LoginTrackIo=========accountId:"+accountIdFinal);
		Tracking.setLoginSuccessBusiness(accountIdFinal);
	}
	
	public static void Order(String transactionId,String currencyType,float currencyAmount) {

		String transactionIdFinal = transactionId;
		String currencyTypeFinal = currencyType;
		float currencyAmountFinal = currencyAmount;

		System.out.println("orderTrackIo=========transactionId:"+transactionIdFinal+"|currencyType"+currencyTypeFinal+"|currencyAmount:"+currencyAmountFinal);
		Tracking.setOrder(transactionIdFinal, currencyTypeFinal, currencyAmountFinal);
	}
	
	public static void Pay(String transactionId,String paymentType,String currencyType,float currencyAmount) {

		
		String transactionIdFinal = transactionId;
		String paymentTypeFinal = paymentType;
		String currencyTypeFinal = currencyType;
		float currencyAmountFinal = currencyAmount;

		// The amount is a float, so it has float precision. For example, 0.1f prints as 0.1 but is
		// not exactly 0.1.
		System.out.println("PayTrackIo=========transactionId:"+transactionIdFinal+"|paymentType:"+paymentTypeFinal+"|currencyType"+currencyTypeFinal+"|currencyAmount:"+currencyAmountFinal);
		Tracking.setPayment(transactionIdFinal, paymentTypeFinal, currencyTypeFinal, currencyAmountFinal);
		
	}
	
	public static void Exit() {
		
		System.out.println("ExitTrackIo=========!");
		Tracking.exitSdk();
		
	}

}
