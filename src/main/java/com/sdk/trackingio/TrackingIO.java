/*
 * Static bridge that prints each call and its arguments to standard output, then forwards the call
 * to the Tracking library. Init hands over UnityPlayer.currentActivity together with the app key
 * and channel id, so it needs that activity to be set.
 */
package com.sdk.trackingio;

import com.reyun.tracking.sdk.Tracking;
import com.unity3d.player.UnityPlayer;

public class TrackingIO {
	public static void Init(String appKey,String channelId) {
			
		
		System.out.println("InitTrackIo=========appKey:"+appKey+"|channelId:"+channelId);
	    Tracking.initWithKeyAndChannelId(UnityPlayer.currentActivity,appKey,channelId);
	    
	}
	
	public static void Register(String accountId) {

		System.out.println("RegisterTrackIo=========accountId:"+accountId);
		Tracking.setRegisterWithAccountID(accountId);
	}
	
	public static void Login(String accountId) {

		System.out.println("LoginTrackIo=========accountId:"+accountId);
		Tracking.setLoginSuccessBusiness(accountId);
	}
	
	/**
	 * Order records a transaction with its currency and amount, and Pay takes the same values plus
	 * a payment type; both pass the amount as a float.
	 */
	public static void Order(String transactionId,String currencyType,float currencyAmount) {

		System.out.println("orderTrackIo=========transactionId:"+transactionId+"|currencyType"+currencyType+"|currencyAmount:"+currencyAmount);
		Tracking.setOrder(transactionId, currencyType, currencyAmount);
	}
	
	public static void Pay(String transactionId,String paymentType,String currencyType,float currencyAmount) {

		System.out.println("PayTrackIo=========transactionId:"+transactionId+"|paymentType:"+paymentType+"|currencyType"+currencyType+"|currencyAmount:"+currencyAmount);
		Tracking.setPayment(transactionId, paymentType, currencyType, currencyAmount);
		
	}
	
	public static void Exit() {
		
		System.out.println("ExitTrackIo=========!");
		Tracking.exitSdk();
		
	}

}
