/*
 * Koin bindings for the chat list screen, all declared in a scope tied to ChatListFragment. Each
 * scope builds one ChatRepositoryImpl, wraps it in ChatInteractorImpl and passes that interactor
 * to ChatListFragmentViewModel.
 */
package com.mitavik.ad.s1.presentation.view.chat.list

import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.filterer.chat.TwilioInvisibleMessageFilterer
import com.mitavik.ad.s1.data.repository.chat.ChatRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractorImpl
import com.mitavik.ad.s1.domain.repository.chat.ChatRepository
import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import com.mitavik.ad.s1.util.CoroutineContextProvider
import android.content.ContentResolver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val chatListModule = module {
	
	
	
	
	
	
	scope<ChatListFragment> {
		
		
		
		
		// One repository per fragment scope; all five dependencies must resolve from this scope or
		// the global ones.
		scoped<ChatRepository> {
			ChatRepositoryImpl(
				get<ChatDataSource>(),
				get<ContentResolver>(),
				get<NotificationHandler>(),
				get<TwilioInvisibleMessageFilterer>(),
				get<AndroidResDataSource<String>>()
			)
		}
		
		
		
		
		
		
		scoped<ChatInteractor> {
			// get() infers ChatRepository and returns the scoped instance above.
			ChatInteractorImpl(get())
		}
		// Declared inside the scope so that it picks up the scoped ChatInteractor.
		viewModel {
			ChatListFragmentViewModel(
				get<ChatInteractor>(),
				get<CoroutineContextProvider>()
			)
		}
	}
}
