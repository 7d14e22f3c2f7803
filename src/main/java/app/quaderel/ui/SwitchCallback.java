/*
 * Gathers many unrelated callback interfaces into one class. Each constructor stores a target and
 * a fixed kind, and every interface method switches on kind to cast target to the type it expects.
 * onResult handles API results for the ad-unlock dialog, the FendeTec detail screen and the two
 * Rallania fragments, and onConfigureTab titles pager tabs. apply either posts a gzip-compressed
 * JSON request over HTTP or groups cursor rows into a map of sets, while then, execute and a
 * forward to static helpers cover the rest. Instances share no state; everything they change sits
 * in the target.
 */
package app.quaderel.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.Callback;
import app.api.QuadeRelApi2;
import dialog.DialogHelper;
import app.quaderel.ui.DailyLimitDialogFragment.AdCallback;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rallania;
import com.zenrolia.win2win.model.RallaniaUser;
import com.zenrolia.win2win.ui.quaderel.QuadeRelPagerFragment;
import com.zenrolia.win2win.ui.altelor.AlteLor1Fragment;
import com.zenrolia.win2win.ui.altelor.AlteLor3Fragment;
import com.zenrolia.win2win.ui.altelor.AlteLor5Fragment;
import com.zenrolia.win2win.ui.altelor.AlteLor7Fragment;
import com.zenrolia.win2win.ui.winslips.FendeTecDetailFragment;
import com.zenrolia.win2win.ui.rallania.RallaniaPagerActivity;
import app.rallania.RallaniaFragment;
import app.rallania.RallaniaFragment2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// One callback type for many call sites; the constructor used picks the behaviour through kind.
public final class SwitchCallback implements Callback, TabLayoutMediator.TabConfigurationStrategy, l6.b_2.a_2, k6.n_2.b_2, p9.a_2.a_3, v7.a_2 {
   /**
    * Fixed by the constructor: 0 AdCallback, 1 to 5 the QuadeRel pager and tutorial fragments, 6
    * FendeTecDetailFragment, 7 RallaniaPagerActivity, 8 and 9 the Rallania fragments, 10 d6.b_2,
    * 11 k6.c_2, 12 j6.i_2, 13 k6.s_2, 14 SQLiteDatabase, 15 Map, 16 and 17 the Crashlytics
    * targets, 18 CountDownLatch. Each method casts target by kind, so a kind a method doesn't list
    * falls into its default branch and fails the cast.
    */
   public final int kind;
   /**
    * Held as a strong reference, so a fragment or activity target stays reachable while a pending
    * request holds this callback.
    */
   public final Object target;

   /**
    * The argument's compile-time type decides which overload runs, and kind never changes
    * afterwards.
    */
   public SwitchCallback(SQLiteDatabase target) {
      this.kind = 14;
      this.target = target;
   }

   public SwitchCallback(QuadeRelPagerFragment target) {
      this.kind = 1;
      this.target = target;
   }

   public SwitchCallback(AlteLor1Fragment target) {
      this.kind = 2;
      this.target = target;
   }

   public SwitchCallback(AlteLor3Fragment target) {
      this.kind = 3;
      this.target = target;
   }

   public SwitchCallback(AlteLor5Fragment target) {
      this.kind = 4;
      this.target = target;
   }

   public SwitchCallback(AlteLor7Fragment target) {
      this.kind = 5;
      this.target = target;
   }

   public SwitchCallback(FendeTecDetailFragment target) {
      this.kind = 6;
      this.target = target;
   }

   public SwitchCallback(RallaniaPagerActivity target) {
      this.kind = 7;
      this.target = target;
   }

   public SwitchCallback(CrashlyticsNativeComponentDeferredProxy target) {
      this.kind = 16;
      this.target = target;
   }

   public SwitchCallback(SessionReportingCoordinator target) {
      this.kind = 17;
      this.target = target;
   }

   public SwitchCallback(d6.b_2 target) {
      this.kind = 10;
      this.target = target;
   }

   public SwitchCallback(j6.i_2 target) {
      this.kind = 12;
      this.target = target;
   }

   /**
    * The cursor branch of apply fills this Map, keyed by the event id from column 0.
    */
   public SwitchCallback(Map target) {
      this.kind = 15;
      this.target = target;
   }

   public SwitchCallback(CountDownLatch target) {
      this.kind = 18;
      this.target = target;
   }

   public SwitchCallback(k6.c_2 target) {
      this.kind = 11;
      this.target = target;
   }

   public SwitchCallback(k6.s_2 target) {
      this.kind = 13;
      this.target = target;
   }

   public SwitchCallback(AdCallback target) {
      this.kind = 0;
      this.target = target;
   }

   public SwitchCallback(RallaniaFragment target) {
      this.kind = 8;
      this.target = target;
   }

   public SwitchCallback(RallaniaFragment2 target) {
      this.kind = 9;
      this.target = target;
   }

   /**
    * Kind 10 runs one HTTP exchange and returns a d6.b_2.b_3 of status code, redirect URL and a
    * long. Any other kind goes to the cursor branch, which needs a Map target and returns null.
    */
   @Override
   public Object apply(Object input) {
      try {
         switch(this.kind) {
         case 10: {
            d6.b_2 backend = (d6.b_2)this.target;
            d6.b_2.a_2 request = (d6.b_2.a_2)input;
            d.m_2.c("CctTransportBackend", "Making request to: %s", request.a);
            HttpURLConnection connection = (HttpURLConnection)request.a.openConnection();
            // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the
            // backend object.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.g);
            connection.setDoOutput(true);
            // Redirects are not followed automatically, so 301, 302 and 307 reach the check below
            // and their Location is handed back to the caller.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
            // The body is sent gzip-compressed, and Accept-Encoding lets the server answer in
            // gzip, which the response branch undoes.
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = request.c;
            // The key header is added only when the request carries a non-null key.
            if (apiKey != null) {
               connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }

            // Resources close in reverse order, the gzip stream before the connection's stream, so
            // the gzip trailer is written before the underlying stream closes.
            try (OutputStream outputStream = connection.getOutputStream();
                 OutputStream stream = new GZIPOutputStream(outputStream)) {
               i9.a_2 encoder = backend.a;
               e6.j_2 requestBody = request.b;
               BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
               ((k9.d_2)encoder).b(requestBody, writer);
            } catch (ConnectException | UnknownHostException e) {
               // This clause sits before the broader IOException one, so refused connections and
               // unknown hosts report 500 rather than 400. Both error results carry no URL and 0.
               d.m_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
               return new d6.b_2.b_3(500, null, 0L);
            } catch (i9.c_2 | IOException e) {
               d.m_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
               return new d6.b_2.b_3(400, null, 0L);
            }

            int responseCode = connection.getResponseCode();
            d.m_2.j("CctTransportBackend", "Status Code: " + responseCode);
            d.m_2.j("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
            d.m_2.j("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
            // Only 301, 302 and 307 count as redirects. Any other non-200 code returns just the
            // code, so a 404 yields (404, null, 0), and a 308 is treated the same way.
            if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
               if (responseCode != 200) {
                  return new d6.b_2.b_3(responseCode, null, 0L);
               }

               // The body is unzipped only when the Content-Encoding header is exactly gzip;
               // otherwise the raw stream is read.
               try (InputStream inputStream = connection.getInputStream();
                    InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream) : inputStream) {
                  // The third value is read from the parsed response body; every failure and
                  // redirect result uses 0 instead.
                  long nextRequestMillis = ((e6.h_2)e6.n_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                  return new d6.b_2.b_3(responseCode, null, nextRequestMillis);
               }
            }

            String location = connection.getHeaderField("Location");
            // A redirect without a Location header makes new URL(null) throw
            // MalformedURLException, which leaves apply through rethrowUnchecked.
            return new d6.b_2.b_3(responseCode, new URL(location), 0L);
         }
         default: {
            // Groups each cursor row into a set per event id, with column 0 as the id and columns
            // 1 and 2 as the strings. Rows (7, p, q), (7, r, s) and (9, p, t) leave key 7 with two
            // entries and key 9 with one. The result lives in the map, and apply returns null.
            Map metadataByEvent = (Map)this.target;
            Cursor cursor = (Cursor)input;
            // moveToNext reads on from the cursor's current position, so all rows are visited only
            // if the cursor starts before the first row.
            while(cursor.moveToNext()) {
               long eventId = cursor.getLong(0);
               Set metadata = (Set)metadataByEvent.get(eventId);
               if (metadata == null) {
                  metadata = new HashSet<>();
                  metadataByEvent.put(eventId, metadata);
               }

               metadata.add(new k6.n_2.c_2(cursor.getString(1), cursor.getString(2), null));
            }

            return null;
         }
         }
      } catch (Throwable thrown) {
         // Every Throwable, checked ones such as IOException included, leaves apply with its
         // original type.
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public void onConfigureTab(TabLayout.Tab tab, int position) {
      switch(this.kind) {
      // Cases 1 to 5 differ only in fragment type: no title while getContext() returns null, position 0
      // gets QuadeRel and every later position quaderel_iq.
      case 1: {
         Fragment fragment = (QuadeRelPagerFragment)this.target;
         if (fragment.getContext() != null) {
            if (position == 0) {
               tab.setText(fragment.getString(R.string.QuadeRel));
            } else {
               tab.setText(fragment.getString(R.string.quaderel_iq));
            }
         }
         return;
      }
      case 2: {
         Fragment fragment = (AlteLor1Fragment)this.target;
         if (fragment.getContext() != null) {
            if (position == 0) {
               tab.setText(fragment.getString(R.string.QuadeRel));
            } else {
               tab.setText(fragment.getString(R.string.quaderel_iq));
            }
         }
         return;
      }
      case 3: {
         Fragment fragment = (AlteLor3Fragment)this.target;
         if (fragment.getContext() != null) {
            if (position == 0) {
               tab.setText(fragment.getString(R.string.QuadeRel));
            } else {
               tab.setText(fragment.getString(R.string.quaderel_iq));
            }
         }
         return;
      }
      case 4: {
         Fragment fragment = (AlteLor5Fragment)this.target;
         if (fragment.getContext() != null) {
            if (position == 0) {
               tab.setText(fragment.getString(R.string.QuadeRel));
            } else {
               tab.setText(fragment.getString(R.string.quaderel_iq));
            }
         }
         return;
      }
      case 5: {
         Fragment fragment = (AlteLor7Fragment)this.target;
         if (fragment.getContext() != null) {
            if (position == 0) {
               tab.setText(fragment.getString(R.string.QuadeRel));
            } else {
               tab.setText(fragment.getString(R.string.quaderel_iq));
            }
         }
         return;
      }
      default: {
         // Kind 7 titles only positions 0 and 1, so any later tab keeps no text. Unlike cases 1 to
         // 5, there is no null-context check.
         Activity activity = (RallaniaPagerActivity)this.target;
         if (position == 0) {
            tab.setText(activity.getString(R.string.Win2Win));
         } else if (position == 1) {
            tab.setText(activity.getString(R.string.User));
         }
         return;
      }
      }
   }

   @Override
   public void a(p9.b_2 provider) {
      // Forwards to the static helper without switching on kind, so the cast succeeds only for
      // objects built as kind 16.
      CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy)this.target, provider);
   }

   @Override
   public void onResult(Object response, int code) {
      switch(this.kind) {
      case 0: {
         AdCallback adCallback = (AdCallback)this.target;
         Boolean unlocked = (Boolean)response;
         // A non-null result goes on to refetch the QuadeRel, and QuadeRelUpdateCallback2 then
         // re-enables the watch button.
         if (unlocked != null) {
            QuadeRelApi2.getQuadeRel(adCallback.owner.quadeRel.match.id, new QuadeRelUpdateCallback2(adCallback));
         } else {
            // A 400 forces quaderelExtra to 2, which the dialog treats as no free accesses left;
            // other failures keep the count.
            if (code == 400) {
               App.getAccount().quaderelExtra = 2;
               App.setUser(App.getAccount());
            }

            // On failure the dialog stays open with the button usable again. The exhausted-access
            // alert is shown for every failure code, not only 400.
            adCallback.owner.watchButton.setEnabled(true);
            adCallback.owner.watchProgress.setVisibility(View.GONE);
            DialogHelper.showAlert(adCallback.owner.getString(R.string.warning),
                    adCallback.owner.getString(R.string.all_free_quaderel_access_for_today_have_been_exhausted),
                    adCallback.owner.getContext());
         }
         return;
      }
      case 6: {
         FendeTecDetailFragment fendeTecFragment = (FendeTecDetailFragment)this.target;
         Boolean deleted = (Boolean)response;
         // Responses arriving while getActivity() or getContext() is null are dropped without counting toward
         // totalRequests.
         if (fendeTecFragment.getActivity() != null && fendeTecFragment.getContext() != null) {
            if (deleted != null) {
               NavController controller = NavHostFragment.findNavController(fendeTecFragment);
               // Pops only while the detail screen is still the current destination, so a late
               // result never pops a screen the user has moved to.
               if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.fendeTecDetailFragment) {
                  controller.popBackStack();
               }
            } else if (code == 500) {
               DialogHelper.showAlert(fendeTecFragment.getContext().getString(R.string.warning),
                       fendeTecFragment.getContext().getString(R.string.an_error_occurred_while_deleting_fendetec_please_try_again),
                       fendeTecFragment.getContext());
            }

            // Increment first, then compare. With pendingRequests 2, the first response makes
            // completedRequests 1 and does nothing. The second makes it 2, which ends the refresh
            // and disables swipe-to-refresh.
            if (++fendeTecFragment.completedRequests >= fendeTecFragment.pendingRequests) {
               fendeTecFragment.refreshing = false;
               fendeTecFragment.swipeRefresh.setRefreshing(false);
               fendeTecFragment.swipeRefresh.setEnabled(false);
            }
         }
         return;
      }
      case 8: {
         RallaniaFragment rallaniaFragment = (RallaniaFragment)this.target;
         RallaniaUser user = (RallaniaUser)response;
         // Results that arrive while the fragment has no activity are dropped and not counted, so
         // they never end the refresh.
         if (rallaniaFragment.getActivity() != null) {
            if (user != null) {
               rallaniaFragment.user = user;
               rallaniaFragment.resetViews();
            }

            // retryCount rises once per counted response; reaching loadCount ends the refresh and
            // disables the swipe gesture.
            if (++rallaniaFragment.retryCount >= rallaniaFragment.loadCount) {
               rallaniaFragment.refreshStarted = false;
               rallaniaFragment.swipeRefreshLayout.setRefreshing(false);
               rallaniaFragment.swipeRefreshLayout.setEnabled(false);
            }
         }
         return;
      }
      default: {
         // Kind 9 only; mirrors case 8 for a Rallania.
         RallaniaFragment2 rallaniaFragment = (RallaniaFragment2)this.target;
         Rallania rallania = (Rallania)response;
         if (rallaniaFragment.getActivity() != null) {
            if (rallania != null) {
               rallaniaFragment.rallania = rallania;
               rallaniaFragment.updateViews();
            }

            // Same completion rule as case 8, counted in resultCount against loadCount.
            if (++rallaniaFragment.resultCount >= rallaniaFragment.loadCount) {
               rallaniaFragment.refreshing = false;
               rallaniaFragment.swipeRefresh.setRefreshing(false);
               rallaniaFragment.swipeRefresh.setEnabled(false);
            }
         }
         return;
      }
      }
   }

   @Override
   public Object then(v7.h_2 task) {
      Object result;
      switch(this.kind) {
      // Kinds 17 and 18 hand the task and their target to a static helper and return its result
      // unchanged.
      case 17:
         result = SessionReportingCoordinator.a((SessionReportingCoordinator)this.target, task);
         break;
      default:
         result = Utils.a((CountDownLatch)this.target, task);
      }

      return result;
   }

   @Override
   public Object execute() {
      Object result;
      switch(this.kind) {
      // Kind 11 returns store.g() as is; every other kind is handled as kind 12.
      case 11:
         k6.c_2 store = (k6.c_2)this.target;
         result = store.g();
         break;
      default:
         j6.i_2 initializer = (j6.i_2)this.target;
         Iterator iterator = initializer.b.v().iterator();

         // Each element from the collection is passed on with the same argument 1. An empty
         // collection does nothing, and the result is still null.
         while(iterator.hasNext()) {
            f6.i_2 transportContext = (f6.i_2)iterator.next();
            initializer.c.a(transportContext, 1);
         }

         result = null;
      }

      return result;
   }

   // Lets checked exceptions thrown inside apply pass through unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Generics erase the cast to T, so the original throwable is thrown as is while the compiler
      // sees only an unchecked type. The method never returns, and the caller's throw only
      // satisfies flow analysis.
      throw (T) thrown;
   }
}
