/*
 * Declares a Koin module with a scope keyed by the VideoCallViewModelImpl type, so each scope
 * instance created for that key gets its own ChatInteractor and ChatRepository.
 */
package com.mitavik.ad.s1.presentation.view.video.vm.video_call

import com.mitavik.ad.s1.data.repository.chat.ChatRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractorImpl
import com.mitavik.ad.s1.domain.repository.chat.ChatRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val videCallScopeId = "videCallScopeId"
val videoCallModule = module {

    scope(named<VideoCallViewModelImpl>()) {
        scoped<ChatInteractor> {
            // The single argument is resolved by Koin by type when the interactor is first
            // requested in the scope.
            ChatInteractorImpl(
                get()
            )
        }

        scoped<ChatRepository> {
            ChatRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
