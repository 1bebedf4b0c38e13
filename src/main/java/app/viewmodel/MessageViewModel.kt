/*
 * Loads message threads and pages of messages in a chat room, sends a message with an optional
 * image and video attachment, and asks the server for a message id, each time passing the one-time
 * key read from PreferenceStore. Every public call returns early while its state LiveData holds
 * Loading, sets Loading, and makes its request on the IO dispatcher. The tab-separated text reply
 * is parsed, and the call posts Success, Failed or Idle. Thread and message loading share
 * threadsState, so either blocks the other; send and getMessageId share sendState in the same way.
 * A reply whose first field is "FAILED" carries the server's error text, while an exception from
 * the request becomes the generic network error string.
 */
package app.viewmodel

import app.ui2.Logger
import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.livedata.EventQueue
import app.model.Error
import app.model.MessageId
import app.model.MessageThread
import app.model.Message
import app.model.Messages
import app.model.ResultState
import app.model.SendMessageResult
import app.options.PreferenceStore
import app.ui.isAllDigits
import app.ui.parseTabFields
import app.ui.parseTable
import cc.dravevex.cheerup2.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MessageViewModel(val myApplication: Application) : AndroidViewModel(myApplication) {

  companion object {
    val logTag = MessageViewModel::class.java.simpleName
  }

  /**
   * Shared by getMessageThreads and getMessages; the thread list itself arrives through threads,
   * while a page of messages arrives inside a Success value here.
   */
  var threadsState = MutableLiveData<ResultState>()
  var sendState = EventQueue<ResultState>()
  var threads = MutableLiveData<List<MessageThread>>()
  /**
   * Set only by a parsed getMessages reply: true when that page had no rows.
   */
  var noMessages = false
  /**
   * Set true when getMessages starts and back to false only after a parsed non-FAILED reply, so it
   * remains true after a FAILED reply or a request exception.
   */
  var loadingMessages = false
  /**
   * Read when getMessages builds its request; nothing in this class changes it.
   */
  var messageOffset = 0

  val repository = ApiClient.holder.getInstance()
  val preferences: PreferenceStore = PreferenceStore(1)
  private val application: Application = myApplication


  fun getMessageThreads() {
    // The value is assigned directly on the next line, so a second call made on the main thread
    // right after this one already sees Loading and returns.
    if (threadsState.value == ResultState.Loading.INSTANCE) return

    threadsState.value = ResultState.Loading.INSTANCE
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        runCatching {
          // The offset is fixed at 0, so this always asks for the first set of threads.
          repository.api.getAllMessages(preferences.getString(application, "ONETIME_KEY"), 0)
        }.onSuccess { response ->
          val rowFields = parseTable(response.body())

          // A FAILED row is treated as an error whatever rows follow, and its second field becomes
          // the shown message.
          if (rowFields.isNotEmpty() && rowFields[0][0] == "FAILED") {
            val errorMessage = rowFields[0][1]
            threadsState.postValue(ResultState.Failed(Error(errorMessage, false)))
          } else {

            val messageThreads = mutableListOf<MessageThread>()

            for (row in rowFields) {
              // Each row must have at least 13 fields. Columns 0, 1, 2 and 12 become ints, with 0
              // for anything not all digits. Columns 8, 7 and 6 are passed in reverse order. The
              // last three flags are true when column 9 is "1", when column 11 is "1", and when
              // column 10 is "0", so a row with column 10 equal to "1" yields false.
              val messageThreadItem = MessageThread(
                  if (row[0].isAllDigits()) row[0].toInt() else 0,
                  if (row[1].isAllDigits()) row[1].toInt() else 0,
                  if (row[2].isAllDigits()) row[2].toInt() else 0,
                  if (row[12].isAllDigits()) row[12].toInt() else 0,
                  row[3],
                  row[4],
                  row[5],
                  row[8],
                  row[7],
                  row[6],
                  row[9] == "1",
                  row[11] == "1",
                  row[10] == "0"
              )
              messageThreads.add(messageThreadItem)
            }
            // The list is posted before the state goes to Idle, so an observer of Idle can expect
            // threads to be filled.
            threads.postValue(messageThreads)
            threadsState.postValue(ResultState.Idle.INSTANCE)
          }

        }.onFailure { throwable ->
          Logger.d("$logTag getMessageThreads", "onFailure ${throwable.message}")
          threadsState.postValue(ResultState.Failed(Error(application.getString(R.string.error_network), false)))
        }
      }
    }
  }

  fun getMessages(chatRoomId: Int) {
    if (threadsState.value == ResultState.Loading.INSTANCE) return

    // Unlike getMessageThreads, this uses postValue, which updates value only later on the main
    // thread.
    threadsState.postValue(ResultState.Loading.INSTANCE)
    loadingMessages = true

    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        runCatching {
          val offset = messageOffset
          repository.api.getMessage(
              preferences.getString(application, "ONETIME_KEY"), chatRoomId, 2, offset
          )
        }.onSuccess { response ->
          val rowFields = parseTable(response.body())

          if (rowFields.isNotEmpty() && rowFields[0][0] == "FAILED") {
            val errorMessage = rowFields[0][1]
            threadsState.postValue(ResultState.Failed(Error(errorMessage, false)))
          } else {
            // An empty reply still posts Success, with an empty Messages.
            noMessages = rowFields.isEmpty()
            val messages = mutableListOf<Message>()

            for (row in rowFields) {

              val messageId = row[0]
              val messageItem = Message(
                  if (messageId.isAllDigits() && messageId.isNotEmpty()) row[0].toInt() else 0,
                  row[2] == "1",
                  row[3],
                  row[4],
                  row[5],
                  row[6],
                  row[8] == "1")
              messages.add(messageItem)
            }
            val messagesResult = Messages(messages)
            threadsState.postValue(ResultState.Success(messagesResult))
            loadingMessages = false
          }

        }.onFailure { throwable ->
          Logger.d("$logTag getMessages", "onFailure ${throwable.message}")
          val errorMessage = application.getString(R.string.error_network)
          threadsState.postValue(ResultState.Failed(Error(errorMessage, false)))
        }
      }
    }
  }

  /**
   * Attachment parts are built on the calling thread before the coroutine starts. A blank path
   * adds no part, and the file name is URI-encoded into the form-data filename.
   */
  fun send(userId: Int, messageContentCd: Int, messageText: String, imageFilePath: String, videoFilePath: String) {
    if (sendState.value == ResultState.Loading.INSTANCE) return

    sendState.postValue(ResultState.Loading.INSTANCE)

    var filePartImage: MultipartBody.Part? = null

    var fileImage: File
    var fileNameImage: String
    var fileBodyImage: RequestBody
    if (imageFilePath.isNotBlank()) {
      fileImage = File(imageFilePath)
      fileNameImage = Uri.encode(fileImage.name)
      fileBodyImage = fileImage.asRequestBody("image/*".toMediaTypeOrNull())
      filePartImage = MultipartBody.Part.createFormData("picture", fileNameImage, fileBodyImage)
    }

    var filePartVideo: MultipartBody.Part? = null
    var fileVideo: File
    var fileNameVideo: String
    var fileBodyVideo: RequestBody
    if (videoFilePath.isNotBlank()) {
      fileVideo = File(videoFilePath)
      fileNameVideo = Uri.encode(fileVideo.name)
      fileBodyVideo = fileVideo.asRequestBody("video/*".toMediaTypeOrNull())
      filePartVideo = MultipartBody.Part.createFormData("movie", fileNameVideo, fileBodyVideo)
    }

    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        runCatching {
          val onetimekeyBody = preferences.getString(application, "ONETIME_KEY")
              .toRequestBody("text/plain".toMediaTypeOrNull())
          val toUserIdBody = userId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
          // The flag field is always "1" and messageIdBody is always null for this call.
          val flagBody = "1".toRequestBody("text/plain".toMediaTypeOrNull())
          val messageContentCdBody = messageContentCd.toString().toRequestBody("text/plain".toMediaTypeOrNull())
          val messageBody = messageText.toRequestBody("text/plain".toMediaTypeOrNull())
          val messageIdBody = null

          repository.api.sendMessage(
              onetimekeyBody,
              toUserIdBody,
              flagBody,
              messageContentCdBody,
              messageBody,
              messageIdBody,
              filePartImage,
              filePartVideo
          )
        }.onSuccess { response ->
          // Response is tab-separated; "||" stands for a line break
          val rowFields = ArrayList<String>()
          val body = response.body()
          // Each tab-separated field is trimmed before "||" is replaced. For example, "FAILED\tNo
          // points\tGERROR" gives three fields and a Failed error with isPointError true.
          if (!TextUtils.isEmpty(body) && body != null) {
            val fields = body.split("\t")
            for (field in fields) {
              val trimmed = field.trim()
              rowFields.add(trimmed.replace("||", "\n"))
            }
          }

          if (rowFields.isNotEmpty() && rowFields[0] == "SUCCESS") {
            val sendMessageResult = SendMessageResult()
            sendState.postValue(ResultState.Success(sendMessageResult))
          } else if (rowFields.isNotEmpty() && rowFields[0] == "FAILED") {
            // A FAILED reply is read as having at least three fields: message text in the second
            // field and an error kind in the third.
            val errorMessage = rowFields[1]
            val isPointError = rowFields[2] == "GERROR"
            sendState.postValue(ResultState.Failed(Error(errorMessage, isPointError)))
          } else {
            // A reply that starts with neither SUCCESS nor FAILED, including an empty body, gets
            // the common error text.
            val errorMessage = application.getString(R.string.error_common)
            sendState.postValue(ResultState.Failed(Error(errorMessage, false)))
          }
        }.onFailure { throwable ->
          Logger.d("$logTag send", "onFailure ${throwable.message}")
          val errorMessage = application.getString(R.string.error_network)
          sendState.postValue(ResultState.Failed(Error(errorMessage, false)))
        }
      }
    }
  }

  /**
   * Shares sendState with send, so a pending send makes this return early, and the reverse holds
   * too; observers tell results apart by the Success payload type.
   */
  fun getMessageId(userId: Int) {
    if (sendState.value == ResultState.Loading.INSTANCE) return

    sendState.postValue(ResultState.Loading.INSTANCE)

    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        runCatching {
          repository.api.getMessageId(preferences.getString(application, "ONETIME_KEY"), userId)
        }.onSuccess { response ->
          val rowFields = parseTabFields(response.body())

          if (rowFields.isNotEmpty() && rowFields[0] == "FAILED") {
            val errorMessage = rowFields[1]
            sendState.postValue(ResultState.Failed(Error(errorMessage, false)))
          } else if (rowFields.size > 1 && rowFields[0] == "SUCCESS" && rowFields[1].isAllDigits()) {
            val messageId = MessageId(rowFields[1].toInt())
            sendState.postValue(ResultState.Success(messageId))
          } else {
            val errorMessage = application.getString(R.string.error_common)
            sendState.postValue(ResultState.Failed(Error(errorMessage, false)))
          }
        }.onFailure { throwable ->
          Logger.d("$logTag getMessageId", "onFailure ${throwable.message}")
          val errorMessage = application.getString(R.string.error_network)
          sendState.postValue(ResultState.Failed(Error(errorMessage, false)))
        }
      }
    }
  }
}
