/*
 * Koin module whose chat objects live inside a `ChatFragment` scope. The repository combines the
 * chat data source, two dependencies resolved by type, the message filterer and the string
 * resources. The interactor wraps the repository, and the view model receives the app context.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat

import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.filterer.chat.TwilioInvisibleMessageFilterer
import com.mitavik.ad.s1.data.repository.chat.ChatRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractorImpl
import com.mitavik.ad.s1.domain.repository.chat.ChatRepository
import com.mitavik.ad.s1.util.CoroutineContextProvider

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val chatModule = module {
    scope<ChatFragment> {
        // Scoped, so one repository per fragment scope is shared by everything resolved in it,
        // including the interactor.
        scoped<ChatRepository> {
            ChatRepositoryImpl(
                get<ChatDataSource>(),
                get(),
                get(),
                get<TwilioInvisibleMessageFilterer>(),
                get<AndroidResDataSource<String>>()
            )
        }
        scoped<ChatInteractor> { ChatInteractorImpl(get()) }
        // Its second argument is resolved by type from this scope or the global definitions.
        viewModel { ChatFragmentViewModel(androidContext(), get(), get<CoroutineContextProvider>()) }
    }
}
