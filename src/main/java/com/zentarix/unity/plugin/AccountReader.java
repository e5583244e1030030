/*
 * Collects the device's accounts whose names are email addresses and returns them to Unity callers
 * as AccountWrapper objects holding name and type. The public entry points take the context from
 * UnityPlayer.currentActivity and query AccountManager. The results are filtered with the platform
 * email regex, and each match is copied into a wrapper array.
 */
package com.zentarix.unity.plugin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import com.unity3d.player.UnityPlayer;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class AccountReader {

	public static AccountWrapper[] getAccountEmails() {
		// A null type asks AccountManager for accounts of every type.
		return getAccountEmailsByType(null);
	}

	public static AccountWrapper[] getAccountEmailsByType(String type) {
		Context context = UnityPlayer.currentActivity;
		return getAccountEmailsByType(context, type);
	}

	private static AccountWrapper[] getAccountEmailsByType(Context context, String type)
	{
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(type);
		accounts = extractAccountsWithEmail(accounts);
		return wrapAccounts(accounts);
	}

	private static AccountWrapper[] wrapAccounts(Account[] accounts) {
		if (accounts == null) {
			return null;
		}

		AccountWrapper[] ret = new AccountWrapper[accounts.length];
		for (int i = 0; i < accounts.length; ++i) {
			ret[i] = new AccountWrapper();
			ret[i].setEmail(accounts[i].name);
			ret[i].setType(accounts[i].type);
		}
		return ret;
	}
	
	private static Account[] extractAccountsWithEmail(Account[] accounts) {
		List<Account> emailAccounts = new LinkedList<Account>();
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		for (Account account : accounts) {
			// matches() needs the whole name to fit the pattern, so a name that only contains an
			// address is dropped.
			if (emailPattern.matcher(account.name).matches()) {
				emailAccounts.add(account);
			}
		}
		// The result keeps the input order, and is an empty array rather than null when nothing
		// matches.
		return toArray(emailAccounts);
	}
	
	private static Account[] toArray(List<Account> accounts) {
		Account[] accountArray = new Account[accounts.size()];
		for (int i = 0; i < accountArray.length; ++i) {
			accountArray[i] = accounts.get(i);
		}
		return accountArray;
	}

}
