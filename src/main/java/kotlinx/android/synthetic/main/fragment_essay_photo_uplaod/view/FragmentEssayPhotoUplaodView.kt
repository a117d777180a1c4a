// The view properties of layout fragment_essay_photo_uplaod, as the kotlin-android-extensions
// plugin generated them (the plugin is gone in Kotlin 2): each looks its view up by id under the
// receiver view.
package kotlinx.android.synthetic.main.fragment_essay_photo_uplaod.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.cytedor.train.R

val View.et_content: EditText
    get() = findViewById(R.id.et_content)

val View.recycler_view: RecyclerView
    get() = findViewById(R.id.recycler_view)

val View.btn_upload: Button
    get() = findViewById(R.id.btn_upload)
