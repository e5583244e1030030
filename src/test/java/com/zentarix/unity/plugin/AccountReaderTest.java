/*
 * Checks that AccountReader returns only the accounts whose names look like emails, keeping each
 * type and the order added, over three accounts of which one has a plain name.
 */
package com.zentarix.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccountManager;

@RunWith(RobolectricTestRunner.class)
public class AccountReaderTest {

	@Before
	public void addAccounts() {
		// getAccountEmails takes no Context, so the Unity activity is built first, and its
		// onCreate makes it UnityPlayer.currentActivity.
		Activity unityActivity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		ShadowAccountManager accounts = shadowOf(AccountManager.get(unityActivity));
		accounts.addAccount(new Account("player@example.com", "com.google"));
		accounts.addAccount(new Account("Player One", "com.game"));
		accounts.addAccount(new Account("friend@example.org", "com.game"));
	}

	/**
	 * Joins each wrapper as "email type;" so that one string comparison checks count, order and
	 * both fields.
	 */
	private static String describe(AccountWrapper[] wrappers) {
		StringBuilder text = new StringBuilder();
		for (AccountWrapper wrapper : wrappers) {
			text.append(wrapper.getEmail()).append(' ').append(wrapper.getType()).append(';');
		}
		return text.toString();
	}

	@Test
	public void getAccountEmailsListsTheEmailNamedAccountsOfEveryType() {
		assertEquals("player@example.com com.google;friend@example.org com.game;",
				describe(AccountReader.getAccountEmails()));
	}

	@Test
	public void getAccountEmailsByTypeListsOnlyThatType() {
		// "Player One" is also com.game yet is left out, because the type filter and the email
		// check both apply.
		assertEquals("friend@example.org com.game;", describe(AccountReader.getAccountEmailsByType("com.game")));
	}
}
